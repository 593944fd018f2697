/*
 * Holds one public static int per bundled resource, so other code can name a resource by field
 * instead of by a raw number. The class is abstract and every member is a static field, so it is
 * read through the class name and carries no instance state. Because the fields are static but not
 * final, the values are shared mutable state: a write to any field is seen by every later read,
 * and the values are not compile-time constants, so they cannot serve as switch case labels. Every
 * value is distinct and the values rise strictly from top to bottom, so no two fields name the
 * same resource.
 */
package app.resources3;

/**
 * Resource ids of the app's bundled resource files.
 */
public abstract class ResourceIds {
  /**
   * Opens a run of fields whose names all begin with __tzdata_ and whose values climb without a
   * break, one more per field, from this field's 2131886080 up to 2131886522; africa_accra below
   * therefore takes 2131886081.
   */
  public static int __tzdata_africa_abidjan = 2131886080;
  public static int __tzdata_africa_accra = 2131886081;
  /**
   * Within the __tzdata_ run, names are sorted by character code, and each id follows that same
   * order, so sorting these fields by name or by value gives the same sequence.
   */
  public static int __tzdata_africa_addis_ababa = 2131886082;
  public static int __tzdata_africa_algiers = 2131886083;
  public static int __tzdata_africa_asmara = 2131886084;
  public static int __tzdata_africa_bamako = 2131886085;
  public static int __tzdata_africa_bangui = 2131886086;
  public static int __tzdata_africa_banjul = 2131886087;
  public static int __tzdata_africa_bissau = 2131886088;
  public static int __tzdata_africa_blantyre = 2131886089;
  public static int __tzdata_africa_brazzaville = 2131886090;
  public static int __tzdata_africa_bujumbura = 2131886091;
  /**
   * A field's value in the __tzdata_ run is the run's first value plus the field's position
   * counted from zero: africa_cairo is the thirteenth field, so 2131886080 + 12 = 2131886092.
   */
  public static int __tzdata_africa_cairo = 2131886092;
  public static int __tzdata_africa_casablanca = 2131886093;
  public static int __tzdata_africa_ceuta = 2131886094;
  public static int __tzdata_africa_conakry = 2131886095;
  public static int __tzdata_africa_dakar = 2131886096;
  public static int __tzdata_africa_dar_es_salaam = 2131886097;
  public static int __tzdata_africa_djibouti = 2131886098;
  public static int __tzdata_africa_douala = 2131886099;
  public static int __tzdata_africa_el_aaiun = 2131886100;
  public static int __tzdata_africa_freetown = 2131886101;
  public static int __tzdata_africa_gaborone = 2131886102;
  public static int __tzdata_africa_harare = 2131886103;
  public static int __tzdata_africa_johannesburg = 2131886104;
  public static int __tzdata_africa_juba = 2131886105;
  public static int __tzdata_africa_kampala = 2131886106;
  public static int __tzdata_africa_khartoum = 2131886107;
  public static int __tzdata_africa_kigali = 2131886108;
  public static int __tzdata_africa_kinshasa = 2131886109;
  public static int __tzdata_africa_lagos = 2131886110;
  public static int __tzdata_africa_libreville = 2131886111;
  public static int __tzdata_africa_lome = 2131886112;
  public static int __tzdata_africa_luanda = 2131886113;
  public static int __tzdata_africa_lubumbashi = 2131886114;
  public static int __tzdata_africa_lusaka = 2131886115;
  public static int __tzdata_africa_malabo = 2131886116;
  public static int __tzdata_africa_maputo = 2131886117;
  public static int __tzdata_africa_maseru = 2131886118;
  public static int __tzdata_africa_mbabane = 2131886119;
  public static int __tzdata_africa_mogadishu = 2131886120;
  public static int __tzdata_africa_monrovia = 2131886121;
  public static int __tzdata_africa_nairobi = 2131886122;
  public static int __tzdata_africa_ndjamena = 2131886123;
  public static int __tzdata_africa_niamey = 2131886124;
  public static int __tzdata_africa_nouakchott = 2131886125;
  public static int __tzdata_africa_ouagadougou = 2131886126;
  public static int __tzdata_africa_porto_novo = 2131886127;
  public static int __tzdata_africa_sao_tome = 2131886128;
  public static int __tzdata_africa_tripoli = 2131886129;
  public static int __tzdata_africa_tunis = 2131886130;
  /**
   * africa_windhoek closes the africa_ names at 2131886131, and america_adak continues directly at
   * 2131886132, so the regional groups share one counter rather than each starting its own range.
   */
  public static int __tzdata_africa_windhoek = 2131886131;
  public static int __tzdata_america_adak = 2131886132;
  public static int __tzdata_america_anchorage = 2131886133;
  public static int __tzdata_america_anguilla = 2131886134;
  public static int __tzdata_america_antigua = 2131886135;
  public static int __tzdata_america_araguaina = 2131886136;
  /**
   * The america_argentina_ names form a run of twelve fields, 2131886137 through 2131886148, and
   * they sort after araguaina because at the third character a comes before g.
   */
  public static int __tzdata_america_argentina_buenos_aires = 2131886137;
  public static int __tzdata_america_argentina_catamarca = 2131886138;
  public static int __tzdata_america_argentina_cordoba = 2131886139;
  public static int __tzdata_america_argentina_jujuy = 2131886140;
  public static int __tzdata_america_argentina_la_rioja = 2131886141;
  public static int __tzdata_america_argentina_mendoza = 2131886142;
  public static int __tzdata_america_argentina_rio_gallegos = 2131886143;
  public static int __tzdata_america_argentina_salta = 2131886144;
  public static int __tzdata_america_argentina_san_juan = 2131886145;
  public static int __tzdata_america_argentina_san_luis = 2131886146;
  public static int __tzdata_america_argentina_tucuman = 2131886147;
  public static int __tzdata_america_argentina_ushuaia = 2131886148;
  public static int __tzdata_america_aruba = 2131886149;
  public static int __tzdata_america_asuncion = 2131886150;
  public static int __tzdata_america_atikokan = 2131886151;
  public static int __tzdata_america_bahia = 2131886152;
  /**
   * bahia_banderas follows bahia because a name that is a prefix of another sorts first; the pair
   * holds 2131886152 and 2131886153.
   */
  public static int __tzdata_america_bahia_banderas = 2131886153;
  public static int __tzdata_america_barbados = 2131886154;
  public static int __tzdata_america_belem = 2131886155;
  public static int __tzdata_america_belize = 2131886156;
  public static int __tzdata_america_blanc_sablon = 2131886157;
  public static int __tzdata_america_boa_vista = 2131886158;
  public static int __tzdata_america_bogota = 2131886159;
  public static int __tzdata_america_boise = 2131886160;
  public static int __tzdata_america_cambridge_bay = 2131886161;
  public static int __tzdata_america_campo_grande = 2131886162;
  public static int __tzdata_america_cancun = 2131886163;
  public static int __tzdata_america_caracas = 2131886164;
  public static int __tzdata_america_cayenne = 2131886165;
  public static int __tzdata_america_cayman = 2131886166;
  public static int __tzdata_america_chicago = 2131886167;
  public static int __tzdata_america_chihuahua = 2131886168;
  public static int __tzdata_america_costa_rica = 2131886169;
  public static int __tzdata_america_creston = 2131886170;
  public static int __tzdata_america_cuiaba = 2131886171;
  public static int __tzdata_america_curacao = 2131886172;
  public static int __tzdata_america_danmarkshavn = 2131886173;
  public static int __tzdata_america_dawson = 2131886174;
  public static int __tzdata_america_dawson_creek = 2131886175;
  public static int __tzdata_america_denver = 2131886176;
  public static int __tzdata_america_detroit = 2131886177;
  public static int __tzdata_america_dominica = 2131886178;
  public static int __tzdata_america_edmonton = 2131886179;
  public static int __tzdata_america_eirunepe = 2131886180;
  public static int __tzdata_america_el_salvador = 2131886181;
  public static int __tzdata_america_fortaleza = 2131886182;
  public static int __tzdata_america_glace_bay = 2131886183;
  /**
   * godthab at 2131886184 precedes goose_bay at 2131886185 because the third characters d and o
   * decide the order.
   */
  public static int __tzdata_america_godthab = 2131886184;
  public static int __tzdata_america_goose_bay = 2131886185;
  public static int __tzdata_america_grand_turk = 2131886186;
  public static int __tzdata_america_grenada = 2131886187;
  public static int __tzdata_america_guadeloupe = 2131886188;
  public static int __tzdata_america_guatemala = 2131886189;
  public static int __tzdata_america_guayaquil = 2131886190;
  public static int __tzdata_america_guyana = 2131886191;
  public static int __tzdata_america_halifax = 2131886192;
  public static int __tzdata_america_havana = 2131886193;
  public static int __tzdata_america_hermosillo = 2131886194;
  /**
   * The america_indiana_ run holds eight fields, 2131886195 to 2131886202, and inuvik comes after
   * all of them since ind sorts before inu.
   */
  public static int __tzdata_america_indiana_indianapolis = 2131886195;
  public static int __tzdata_america_indiana_knox = 2131886196;
  public static int __tzdata_america_indiana_marengo = 2131886197;
  public static int __tzdata_america_indiana_petersburg = 2131886198;
  public static int __tzdata_america_indiana_tell_city = 2131886199;
  public static int __tzdata_america_indiana_vevay = 2131886200;
  public static int __tzdata_america_indiana_vincennes = 2131886201;
  public static int __tzdata_america_indiana_winamac = 2131886202;
  public static int __tzdata_america_inuvik = 2131886203;
  public static int __tzdata_america_iqaluit = 2131886204;
  public static int __tzdata_america_jamaica = 2131886205;
  public static int __tzdata_america_juneau = 2131886206;
  /**
   * The two america_kentucky_ fields take 2131886207 and 2131886208, between juneau and la_paz in
   * sort order.
   */
  public static int __tzdata_america_kentucky_louisville = 2131886207;
  public static int __tzdata_america_kentucky_monticello = 2131886208;
  public static int __tzdata_america_la_paz = 2131886209;
  public static int __tzdata_america_lima = 2131886210;
  public static int __tzdata_america_los_angeles = 2131886211;
  public static int __tzdata_america_maceio = 2131886212;
  public static int __tzdata_america_managua = 2131886213;
  public static int __tzdata_america_manaus = 2131886214;
  public static int __tzdata_america_martinique = 2131886215;
  public static int __tzdata_america_matamoros = 2131886216;
  public static int __tzdata_america_mazatlan = 2131886217;
  public static int __tzdata_america_menominee = 2131886218;
  public static int __tzdata_america_merida = 2131886219;
  public static int __tzdata_america_metlakatla = 2131886220;
  public static int __tzdata_america_mexico_city = 2131886221;
  public static int __tzdata_america_miquelon = 2131886222;
  public static int __tzdata_america_moncton = 2131886223;
  public static int __tzdata_america_monterrey = 2131886224;
  public static int __tzdata_america_montevideo = 2131886225;
  public static int __tzdata_america_montreal = 2131886226;
  public static int __tzdata_america_montserrat = 2131886227;
  public static int __tzdata_america_nassau = 2131886228;
  public static int __tzdata_america_new_york = 2131886229;
  public static int __tzdata_america_nipigon = 2131886230;
  public static int __tzdata_america_nome = 2131886231;
  public static int __tzdata_america_noronha = 2131886232;
  /**
   * The three america_north_dakota_ fields, 2131886233 to 2131886235, come after noronha at
   * 2131886232 because at the fourth character o sorts before t.
   */
  public static int __tzdata_america_north_dakota_beulah = 2131886233;
  public static int __tzdata_america_north_dakota_center = 2131886234;
  public static int __tzdata_america_north_dakota_new_salem = 2131886235;
  public static int __tzdata_america_ojinaga = 2131886236;
  public static int __tzdata_america_panama = 2131886237;
  public static int __tzdata_america_pangnirtung = 2131886238;
  public static int __tzdata_america_paramaribo = 2131886239;
  public static int __tzdata_america_phoenix = 2131886240;
  /**
   * port_au_prince at 2131886241 and port_of_spain at 2131886242 come before porto_velho at
   * 2131886243 because the underscore, character code 95, sorts below every lowercase letter,
   * which start at 97.
   */
  public static int __tzdata_america_port_au_prince = 2131886241;
  public static int __tzdata_america_port_of_spain = 2131886242;
  public static int __tzdata_america_porto_velho = 2131886243;
  public static int __tzdata_america_puerto_rico = 2131886244;
  public static int __tzdata_america_rainy_river = 2131886245;
  public static int __tzdata_america_rankin_inlet = 2131886246;
  public static int __tzdata_america_recife = 2131886247;
  public static int __tzdata_america_regina = 2131886248;
  public static int __tzdata_america_resolute = 2131886249;
  public static int __tzdata_america_rio_branco = 2131886250;
  /**
   * santa_isabel at 2131886251 precedes santarem at 2131886252 by the same rule: after santa, the
   * underscore sorts before r.
   */
  public static int __tzdata_america_santa_isabel = 2131886251;
  public static int __tzdata_america_santarem = 2131886252;
  public static int __tzdata_america_santiago = 2131886253;
  public static int __tzdata_america_santo_domingo = 2131886254;
  public static int __tzdata_america_sao_paulo = 2131886255;
  public static int __tzdata_america_scoresbysund = 2131886256;
  public static int __tzdata_america_sitka = 2131886257;
  /**
   * st_johns at 2131886258 comes after sitka at 2131886257 because at the second character i sorts
   * before t.
   */
  public static int __tzdata_america_st_johns = 2131886258;
  public static int __tzdata_america_st_kitts = 2131886259;
  public static int __tzdata_america_st_lucia = 2131886260;
  public static int __tzdata_america_st_thomas = 2131886261;
  public static int __tzdata_america_st_vincent = 2131886262;
  public static int __tzdata_america_swift_current = 2131886263;
  public static int __tzdata_america_tegucigalpa = 2131886264;
  public static int __tzdata_america_thule = 2131886265;
  public static int __tzdata_america_thunder_bay = 2131886266;
  public static int __tzdata_america_tijuana = 2131886267;
  public static int __tzdata_america_toronto = 2131886268;
  public static int __tzdata_america_tortola = 2131886269;
  public static int __tzdata_america_vancouver = 2131886270;
  public static int __tzdata_america_whitehorse = 2131886271;
  public static int __tzdata_america_winnipeg = 2131886272;
  public static int __tzdata_america_yakutat = 2131886273;
  /**
   * america_yellowknife closes the america_ names at 2131886274; counting from america_adak at
   * 2131886132, that group spans 143 fields.
   */
  public static int __tzdata_america_yellowknife = 2131886274;
  /**
   * The antarctica_ names take eleven values, 2131886275 through 2131886285, and sort after
   * america_ because n sorts before t at the fourth character.
   */
  public static int __tzdata_antarctica_casey = 2131886275;
  public static int __tzdata_antarctica_davis = 2131886276;
  public static int __tzdata_antarctica_dumontdurville = 2131886277;
  public static int __tzdata_antarctica_macquarie = 2131886278;
  public static int __tzdata_antarctica_mawson = 2131886279;
  public static int __tzdata_antarctica_mcmurdo = 2131886280;
  public static int __tzdata_antarctica_palmer = 2131886281;
  public static int __tzdata_antarctica_rothera = 2131886282;
  public static int __tzdata_antarctica_syowa = 2131886283;
  public static int __tzdata_antarctica_troll = 2131886284;
  public static int __tzdata_antarctica_vostok = 2131886285;
  /**
   * The asia_ names run from 2131886286 here to asia_yerevan at 2131886366, eighty-one fields in
   * all.
   */
  public static int __tzdata_asia_aden = 2131886286;
  public static int __tzdata_asia_almaty = 2131886287;
  public static int __tzdata_asia_amman = 2131886288;
  public static int __tzdata_asia_anadyr = 2131886289;
  public static int __tzdata_asia_aqtau = 2131886290;
  public static int __tzdata_asia_aqtobe = 2131886291;
  public static int __tzdata_asia_ashgabat = 2131886292;
  public static int __tzdata_asia_baghdad = 2131886293;
  public static int __tzdata_asia_bahrain = 2131886294;
  public static int __tzdata_asia_baku = 2131886295;
  public static int __tzdata_asia_bangkok = 2131886296;
  public static int __tzdata_asia_beirut = 2131886297;
  public static int __tzdata_asia_bishkek = 2131886298;
  public static int __tzdata_asia_brunei = 2131886299;
  public static int __tzdata_asia_chita = 2131886300;
  public static int __tzdata_asia_choibalsan = 2131886301;
  public static int __tzdata_asia_chongqing = 2131886302;
  public static int __tzdata_asia_colombo = 2131886303;
  public static int __tzdata_asia_damascus = 2131886304;
  public static int __tzdata_asia_dhaka = 2131886305;
  public static int __tzdata_asia_dili = 2131886306;
  public static int __tzdata_asia_dubai = 2131886307;
  public static int __tzdata_asia_dushanbe = 2131886308;
  public static int __tzdata_asia_gaza = 2131886309;
  public static int __tzdata_asia_harbin = 2131886310;
  public static int __tzdata_asia_hebron = 2131886311;
  /**
   * ho_chi_minh at 2131886312 sorts before hong_kong at 2131886313 since, after ho, the underscore
   * is lower than n.
   */
  public static int __tzdata_asia_ho_chi_minh = 2131886312;
  public static int __tzdata_asia_hong_kong = 2131886313;
  public static int __tzdata_asia_hovd = 2131886314;
  public static int __tzdata_asia_irkutsk = 2131886315;
  public static int __tzdata_asia_jakarta = 2131886316;
  public static int __tzdata_asia_jayapura = 2131886317;
  public static int __tzdata_asia_jerusalem = 2131886318;
  public static int __tzdata_asia_kabul = 2131886319;
  public static int __tzdata_asia_kamchatka = 2131886320;
  public static int __tzdata_asia_karachi = 2131886321;
  public static int __tzdata_asia_kashgar = 2131886322;
  public static int __tzdata_asia_kathmandu = 2131886323;
  public static int __tzdata_asia_khandyga = 2131886324;
  public static int __tzdata_asia_kolkata = 2131886325;
  public static int __tzdata_asia_krasnoyarsk = 2131886326;
  /**
   * kuala_lumpur, kuching and kuwait take 2131886327, 2131886328 and 2131886329, ordered by their
   * third letters a, c and w.
   */
  public static int __tzdata_asia_kuala_lumpur = 2131886327;
  public static int __tzdata_asia_kuching = 2131886328;
  public static int __tzdata_asia_kuwait = 2131886329;
  public static int __tzdata_asia_macau = 2131886330;
  public static int __tzdata_asia_magadan = 2131886331;
  public static int __tzdata_asia_makassar = 2131886332;
  public static int __tzdata_asia_manila = 2131886333;
  public static int __tzdata_asia_muscat = 2131886334;
  public static int __tzdata_asia_nicosia = 2131886335;
  public static int __tzdata_asia_novokuznetsk = 2131886336;
  public static int __tzdata_asia_novosibirsk = 2131886337;
  public static int __tzdata_asia_omsk = 2131886338;
  public static int __tzdata_asia_oral = 2131886339;
  public static int __tzdata_asia_phnom_penh = 2131886340;
  public static int __tzdata_asia_pontianak = 2131886341;
  public static int __tzdata_asia_pyongyang = 2131886342;
  public static int __tzdata_asia_qatar = 2131886343;
  public static int __tzdata_asia_qyzylorda = 2131886344;
  public static int __tzdata_asia_rangoon = 2131886345;
  public static int __tzdata_asia_riyadh = 2131886346;
  public static int __tzdata_asia_sakhalin = 2131886347;
  public static int __tzdata_asia_samarkand = 2131886348;
  public static int __tzdata_asia_seoul = 2131886349;
  public static int __tzdata_asia_shanghai = 2131886350;
  public static int __tzdata_asia_singapore = 2131886351;
  public static int __tzdata_asia_srednekolymsk = 2131886352;
  public static int __tzdata_asia_taipei = 2131886353;
  public static int __tzdata_asia_tashkent = 2131886354;
  public static int __tzdata_asia_tbilisi = 2131886355;
  public static int __tzdata_asia_tehran = 2131886356;
  public static int __tzdata_asia_thimphu = 2131886357;
  public static int __tzdata_asia_tokyo = 2131886358;
  public static int __tzdata_asia_ulaanbaatar = 2131886359;
  public static int __tzdata_asia_urumqi = 2131886360;
  public static int __tzdata_asia_ust_nera = 2131886361;
  public static int __tzdata_asia_vientiane = 2131886362;
  public static int __tzdata_asia_vladivostok = 2131886363;
  public static int __tzdata_asia_yakutsk = 2131886364;
  public static int __tzdata_asia_yekaterinburg = 2131886365;
  public static int __tzdata_asia_yerevan = 2131886366;
  /**
   * The atlantic_ names fill ten values, 2131886367 through 2131886376.
   */
  public static int __tzdata_atlantic_azores = 2131886367;
  public static int __tzdata_atlantic_bermuda = 2131886368;
  public static int __tzdata_atlantic_canary = 2131886369;
  public static int __tzdata_atlantic_cape_verde = 2131886370;
  public static int __tzdata_atlantic_faroe = 2131886371;
  public static int __tzdata_atlantic_madeira = 2131886372;
  public static int __tzdata_atlantic_reykjavik = 2131886373;
  public static int __tzdata_atlantic_south_georgia = 2131886374;
  public static int __tzdata_atlantic_st_helena = 2131886375;
  public static int __tzdata_atlantic_stanley = 2131886376;
  /**
   * The australia_ names fill twelve values, 2131886377 through 2131886388.
   */
  public static int __tzdata_australia_adelaide = 2131886377;
  public static int __tzdata_australia_brisbane = 2131886378;
  public static int __tzdata_australia_broken_hill = 2131886379;
  public static int __tzdata_australia_currie = 2131886380;
  public static int __tzdata_australia_darwin = 2131886381;
  public static int __tzdata_australia_eucla = 2131886382;
  public static int __tzdata_australia_hobart = 2131886383;
  public static int __tzdata_australia_lindeman = 2131886384;
  public static int __tzdata_australia_lord_howe = 2131886385;
  public static int __tzdata_australia_melbourne = 2131886386;
  public static int __tzdata_australia_perth = 2131886387;
  public static int __tzdata_australia_sydney = 2131886388;
  /**
   * Names without a region prefix, such as cet, cst6cdt, eet, est and est5edt, still take their
   * place in plain sort order, so cet at 2131886389 follows australia_sydney directly, and est at
   * 2131886392 precedes est5edt because it is a prefix of it.
   */
  public static int __tzdata_cet = 2131886389;
  public static int __tzdata_cst6cdt = 2131886390;
  public static int __tzdata_eet = 2131886391;
  public static int __tzdata_est = 2131886392;
  public static int __tzdata_est5edt = 2131886393;
  /**
   * etc_gmt at 2131886394 is its own field, separate from each numbered etc_gmt_ variant below it,
   * and sorts first among them because it is a prefix of each.
   */
  public static int __tzdata_etc_gmt = 2131886394;
  /**
   * The numbered etc_gmt_ fields follow text order rather than numeric order: etc_gmt_1 is
   * 2131886395, etc_gmt_10 through etc_gmt_14 take 2131886396 to 2131886400, and etc_gmt_2 only
   * comes at 2131886401, so a value cannot be worked out from the number in the name.
   */
  public static int __tzdata_etc_gmt_1 = 2131886395;
  public static int __tzdata_etc_gmt_10 = 2131886396;
  public static int __tzdata_etc_gmt_11 = 2131886397;
  public static int __tzdata_etc_gmt_12 = 2131886398;
  public static int __tzdata_etc_gmt_13 = 2131886399;
  public static int __tzdata_etc_gmt_14 = 2131886400;
  public static int __tzdata_etc_gmt_2 = 2131886401;
  public static int __tzdata_etc_gmt_3 = 2131886402;
  public static int __tzdata_etc_gmt_4 = 2131886403;
  public static int __tzdata_etc_gmt_5 = 2131886404;
  public static int __tzdata_etc_gmt_6 = 2131886405;
  public static int __tzdata_etc_gmt_7 = 2131886406;
  public static int __tzdata_etc_gmt_8 = 2131886407;
  public static int __tzdata_etc_gmt_9 = 2131886408;
  /**
   * The etc_gmtplus fields are distinct from the etc_gmt_ fields carrying the same digits:
   * etc_gmt_1 holds 2131886395 while etc_gmtplus1 holds 2131886409; both are valid ints, so
   * picking the wrong spelling compiles and quietly refers to a different resource.
   */
  public static int __tzdata_etc_gmtplus1 = 2131886409;
  public static int __tzdata_etc_gmtplus10 = 2131886410;
  public static int __tzdata_etc_gmtplus11 = 2131886411;
  public static int __tzdata_etc_gmtplus12 = 2131886412;
  public static int __tzdata_etc_gmtplus2 = 2131886413;
  public static int __tzdata_etc_gmtplus3 = 2131886414;
  public static int __tzdata_etc_gmtplus4 = 2131886415;
  public static int __tzdata_etc_gmtplus5 = 2131886416;
  public static int __tzdata_etc_gmtplus6 = 2131886417;
  public static int __tzdata_etc_gmtplus7 = 2131886418;
  public static int __tzdata_etc_gmtplus8 = 2131886419;
  public static int __tzdata_etc_gmtplus9 = 2131886420;
  /**
   * etc_uct and etc_utc are two separate fields, 2131886421 and 2131886422, whose names differ
   * only in letter order.
   */
  public static int __tzdata_etc_uct = 2131886421;
  public static int __tzdata_etc_utc = 2131886422;
  /**
   * The europe_ names run from 2131886423 here to europe_zurich at 2131886465, forty-three fields.
   */
  public static int __tzdata_europe_amsterdam = 2131886423;
  public static int __tzdata_europe_andorra = 2131886424;
  public static int __tzdata_europe_athens = 2131886425;
  public static int __tzdata_europe_belgrade = 2131886426;
  public static int __tzdata_europe_berlin = 2131886427;
  public static int __tzdata_europe_brussels = 2131886428;
  public static int __tzdata_europe_bucharest = 2131886429;
  public static int __tzdata_europe_budapest = 2131886430;
  public static int __tzdata_europe_chisinau = 2131886431;
  public static int __tzdata_europe_copenhagen = 2131886432;
  public static int __tzdata_europe_dublin = 2131886433;
  public static int __tzdata_europe_gibraltar = 2131886434;
  public static int __tzdata_europe_helsinki = 2131886435;
  public static int __tzdata_europe_istanbul = 2131886436;
  public static int __tzdata_europe_kaliningrad = 2131886437;
  public static int __tzdata_europe_kiev = 2131886438;
  public static int __tzdata_europe_lisbon = 2131886439;
  public static int __tzdata_europe_london = 2131886440;
  public static int __tzdata_europe_luxembourg = 2131886441;
  public static int __tzdata_europe_madrid = 2131886442;
  public static int __tzdata_europe_malta = 2131886443;
  public static int __tzdata_europe_minsk = 2131886444;
  public static int __tzdata_europe_monaco = 2131886445;
  public static int __tzdata_europe_moscow = 2131886446;
  public static int __tzdata_europe_oslo = 2131886447;
  public static int __tzdata_europe_paris = 2131886448;
  public static int __tzdata_europe_prague = 2131886449;
  public static int __tzdata_europe_riga = 2131886450;
  public static int __tzdata_europe_rome = 2131886451;
  public static int __tzdata_europe_samara = 2131886452;
  public static int __tzdata_europe_simferopol = 2131886453;
  public static int __tzdata_europe_sofia = 2131886454;
  public static int __tzdata_europe_stockholm = 2131886455;
  public static int __tzdata_europe_tallinn = 2131886456;
  public static int __tzdata_europe_tirane = 2131886457;
  public static int __tzdata_europe_uzhgorod = 2131886458;
  public static int __tzdata_europe_vaduz = 2131886459;
  public static int __tzdata_europe_vienna = 2131886460;
  public static int __tzdata_europe_vilnius = 2131886461;
  public static int __tzdata_europe_volgograd = 2131886462;
  public static int __tzdata_europe_warsaw = 2131886463;
  public static int __tzdata_europe_zaporozhye = 2131886464;
  public static int __tzdata_europe_zurich = 2131886465;
  /**
   * hst at 2131886466 sits between the europe_ and indian_ groups, since h falls between e and i.
   */
  public static int __tzdata_hst = 2131886466;
  /**
   * The indian_ names fill eleven values, 2131886467 through 2131886477.
   */
  public static int __tzdata_indian_antananarivo = 2131886467;
  public static int __tzdata_indian_chagos = 2131886468;
  public static int __tzdata_indian_christmas = 2131886469;
  public static int __tzdata_indian_cocos = 2131886470;
  public static int __tzdata_indian_comoro = 2131886471;
  public static int __tzdata_indian_kerguelen = 2131886472;
  public static int __tzdata_indian_mahe = 2131886473;
  public static int __tzdata_indian_maldives = 2131886474;
  public static int __tzdata_indian_mauritius = 2131886475;
  public static int __tzdata_indian_mayotte = 2131886476;
  public static int __tzdata_indian_reunion = 2131886477;
  /**
   * met, mst and mst7mdt take 2131886478 to 2131886480, and mst precedes mst7mdt as its prefix.
   */
  public static int __tzdata_met = 2131886478;
  public static int __tzdata_mst = 2131886479;
  public static int __tzdata_mst7mdt = 2131886480;
  /**
   * The pacific_ names run from 2131886481 here to pacific_wallis at 2131886519, thirty-nine
   * fields.
   */
  public static int __tzdata_pacific_apia = 2131886481;
  public static int __tzdata_pacific_auckland = 2131886482;
  public static int __tzdata_pacific_bougainville = 2131886483;
  public static int __tzdata_pacific_chatham = 2131886484;
  public static int __tzdata_pacific_chuuk = 2131886485;
  public static int __tzdata_pacific_easter = 2131886486;
  public static int __tzdata_pacific_efate = 2131886487;
  public static int __tzdata_pacific_enderbury = 2131886488;
  public static int __tzdata_pacific_fakaofo = 2131886489;
  public static int __tzdata_pacific_fiji = 2131886490;
  public static int __tzdata_pacific_funafuti = 2131886491;
  public static int __tzdata_pacific_galapagos = 2131886492;
  public static int __tzdata_pacific_gambier = 2131886493;
  public static int __tzdata_pacific_guadalcanal = 2131886494;
  public static int __tzdata_pacific_guam = 2131886495;
  public static int __tzdata_pacific_honolulu = 2131886496;
  public static int __tzdata_pacific_johnston = 2131886497;
  public static int __tzdata_pacific_kiritimati = 2131886498;
  public static int __tzdata_pacific_kosrae = 2131886499;
  public static int __tzdata_pacific_kwajalein = 2131886500;
  public static int __tzdata_pacific_majuro = 2131886501;
  public static int __tzdata_pacific_marquesas = 2131886502;
  public static int __tzdata_pacific_midway = 2131886503;
  public static int __tzdata_pacific_nauru = 2131886504;
  public static int __tzdata_pacific_niue = 2131886505;
  public static int __tzdata_pacific_norfolk = 2131886506;
  public static int __tzdata_pacific_noumea = 2131886507;
  public static int __tzdata_pacific_pago_pago = 2131886508;
  public static int __tzdata_pacific_palau = 2131886509;
  public static int __tzdata_pacific_pitcairn = 2131886510;
  public static int __tzdata_pacific_pohnpei = 2131886511;
  public static int __tzdata_pacific_port_moresby = 2131886512;
  public static int __tzdata_pacific_rarotonga = 2131886513;
  public static int __tzdata_pacific_saipan = 2131886514;
  public static int __tzdata_pacific_tahiti = 2131886515;
  public static int __tzdata_pacific_tarawa = 2131886516;
  public static int __tzdata_pacific_tongatapu = 2131886517;
  public static int __tzdata_pacific_wake = 2131886518;
  public static int __tzdata_pacific_wallis = 2131886519;
  /**
   * pst8pdt and wet take 2131886520 and 2131886521, the last two names before zoneinfomap in sort
   * order.
   */
  public static int __tzdata_pst8pdt = 2131886520;
  public static int __tzdata_wet = 2131886521;
  /**
   * The last field with the __tzdata_ prefix and the top of the unbroken run; from 2131886080 to
   * 2131886522 there are 443 fields, one per value.
   */
  public static int __tzdata_zoneinfomap = 2131886522;
  /**
   * After the __tzdata_ run the values stop rising by exactly one: book_and_phone takes
   * 2131886523, but color_swatch below jumps to 2131886527, so from here a value cannot be
   * computed from position and each one must be read as written.
   */
  public static int book_and_phone = 2131886523;
  public static int color_swatch = 2131886527;
  /**
   * firebase_common_keep at 2131886531 is again four above the field before it.
   */
  public static int firebase_common_keep = 2131886531;
  /**
   * The fields from here down are not in name order: talretor_blog and talretor_books hold
   * 2131886532 and 2131886533 yet come before layout_picker_animation at 2131886534, so in this
   * part the values set the order, not the names.
   */
  public static int talretor_blog = 2131886532;
  public static int talretor_books = 2131886533;
  public static int layout_picker_animation = 2131886534;
  /**
   * package_wiggle at 2131886536 skips one value past layout_picker_animation.
   */
  public static int package_wiggle = 2131886536;
  /**
   * packagewiggle differs from the field above only by the underscore, yet holds its own value,
   * 2131886537, so the two names refer to different resources and swapping them changes which one
   * is used.
   */
  public static int packagewiggle = 2131886537;
  public static int places_keep = 2131886538;
  /**
   * smart_suggestion_loading at 2131886540 skips one value past places_keep at 2131886538.
   */
  public static int smart_suggestion_loading = 2131886540;
  /**
   * The highest value in the class, 2131886541; every value is positive and stays 15597106 below
   * Integer.MAX_VALUE, so none is zero or negative, and the difference between any two fields fits
   * in an int while the sum of any two overflows it.
   */
  public static int uploadingfiles = 2131886541;
}
