/*
 * Scores one feature vector with a hard-coded binary decision tree. Each path from the root makes
 * exactly five threshold tests on elements of the array and ends at one of thirty-two constant
 * leaves, which range from about 0.12 to 0.84. The tree reads only indices 0, 3, 4, 5, 6, 7, 9, 11
 * and 13, so the array must be long enough for every index on the path taken. No state is kept
 * between calls.
 */
package app.data.image

class DateStatsScorer {
  // Fixed decision tree that maps a set of date statistics to a score.
  fun scoreDateStats(dateStats: DoubleArray): Double {
    // Every test is "<=", so a value exactly equal to a threshold takes the first branch, and a
    // NaN fails every comparison and always takes the else branch. Index 4 is split here and
    // tested again further down, which narrows its range step by step.
    if (dateStats[4] <= -0.03973647393286228) {
      if (dateStats[9] <= -0.45021216571331024) {
        if (dateStats[6] <= -0.4309452772140503) {
          if (dateStats[7] <= -0.3125241994857788) {
            if (dateStats[13] <= -0.46550558507442474) {
              return 0.22872071967910018
            } else {
              return 0.11672063161650727
            }
          } else {
            if (dateStats[4] <= -0.3854924142360687) {
              return 0.39290647861840516
            } else {
              return 0.24113992798074263
            }
          }
        } else {
          if (dateStats[7] <= -0.31240980327129364) {
            if (dateStats[3] <= -0.407323494553566) {
              return 0.4543803474118704
            } else {
              return 0.2705306912892208
            }
          } else {
            if (dateStats[11] <= -0.3756965100765228) {
              return 0.5830699867310116
            } else {
              return 0.4303603183430265
            }
          }
        }
      } else {
        if (dateStats[6] <= -0.4070291519165039) {
          if (dateStats[0] <= -0.025538235902786255) {
            if (dateStats[11] <= -0.2760240137577057) {
              return 0.36885367754090453
            } else {
              return 0.2111954266975165
            }
          } else {
            if (dateStats[0] <= 0.35490745306015015) {
              return 0.48535960439560105
            } else {
              return 0.5936141834804107
            }
          }
        } else {
          if (dateStats[11] <= -0.5142120718955994) {
            if (dateStats[9] <= -0.3749876469373703) {
              return 0.7585303757691632
            } else {
              return 0.6032431351919424
            }
          } else {
            if (dateStats[3] <= -0.03837643004953861) {
              return 0.5039240100119053
            } else {
              return 0.6344586177161822
            }
          }
        }
      }
    } else {
      // Reached when element 4 is above about -0.04. This half's leaves span about 0.28 to 0.84,
      // while the first half's span about 0.12 to 0.76.
      if (dateStats[0] <= 0.018417066894471645) {
        if (dateStats[6] <= 2.1267000436782837) {
          if (dateStats[3] <= -0.0152135263197124) {
            if (dateStats[11] <= -0.4041573703289032) {
              return 0.6983939769389317
            } else {
              return 0.5475714290430443
            }
          } else {
            if (dateStats[11] <= 2.3823306560516357) {
              return 0.6732641372918234
            } else {
              return 0.5578099473946704
            }
          }
        } else {
          if (dateStats[4] <= 0.35797540843486786) {
            if (dateStats[5] <= -0.27786530554294586) {
              return 0.5022019431428599
            } else {
              return 0.2752018594993142
            }
          } else {
            if (dateStats[6] <= 2.6366782188415527) {
              return 0.449033773843274
            } else {
              return 0.6392517603678336
            }
          }
        }
      } else {
        // For example, take element 4 = 0.5, element 0 = 0.5, element 11 = 0 and element 7 = 0.
        // That vector fails the root test and the element 0 test above, then passes 0.5 <= 0.756
        // here. It then fails 0 <= -0.404 on element 11 and 0 <= -0.309 on element 7, returning
        // 0.7018589796027228.
        if (dateStats[4] <= 0.755843311548233) {
          if (dateStats[11] <= -0.4036216735839844) {
            if (dateStats[4] <= 0.039831848815083504) {
              return 0.6758401348376449
            } else {
              return 0.7828773745838608
            }
          } else {
            if (dateStats[7] <= -0.3090294301509857) {
              return 0.6084893912563935
            } else {
              return 0.7018589796027228
            }
          }
        } else {
          if (dateStats[0] <= 1.4642412662506104) {
            if (dateStats[6] <= 1.3121437430381775) {
              return 0.7683014279748543
            } else {
              return 0.6984262225081883
            }
          } else {
            if (dateStats[3] <= 2.801755428314209) {
              return 0.7974200361803229
            } else {
              return 0.8376637171626324
            }
          }
        }
      }
    }
  }
}
