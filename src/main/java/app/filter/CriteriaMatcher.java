/*
 * Declares one test that reports whether a given name meets some criteria.
 */
package app.filter;

public interface CriteriaMatcher {
	boolean meetsCriteria(String name);
}
