/*
 * Holds one public static int per bundled data file, each copied from the R.raw member with the
 * same name, so that other code can reach all of these ids through a single class. There are no
 * methods and no lookup: a caller reads a field such as __tzdata_europe_paris by name. The first
 * read of any field initializes the class, and that runs all 443 field initializers at once. The
 * fields themselves are the only state. They are listed in ascending character order of their
 * names and grouped by the word after __tzdata_. The class is abstract, so it cannot be created
 * with new, and nothing in it needs an instance.
 */
package app.tzdata;

/**
 * Raw resource ids of the bundled time zone data files.
 */
public abstract class TzdataResourceIds {

    /**
     * Every field in this class has the same shape: a non-final public static int whose
     * initializer reads the R.raw member spelled exactly like the field. Java runs these
     * initializers in textual order when the class is initialized, but no initializer reads
     * another field of this class, so reordering them cannot change any value. Because the fields
     * are not final, they are not constant variables. Each use reads the field at run time, and
     * none of them can serve as a switch case label or as an annotation element value.
     */
    public static int __tzdata_africa_abidjan = R.raw.__tzdata_africa_abidjan;
    public static int __tzdata_africa_accra = R.raw.__tzdata_africa_accra;
    public static int __tzdata_africa_addis_ababa = R.raw.__tzdata_africa_addis_ababa;
    public static int __tzdata_africa_algiers = R.raw.__tzdata_africa_algiers;
    public static int __tzdata_africa_asmara = R.raw.__tzdata_africa_asmara;
    public static int __tzdata_africa_bamako = R.raw.__tzdata_africa_bamako;
    public static int __tzdata_africa_bangui = R.raw.__tzdata_africa_bangui;
    public static int __tzdata_africa_banjul = R.raw.__tzdata_africa_banjul;
    public static int __tzdata_africa_bissau = R.raw.__tzdata_africa_bissau;
    public static int __tzdata_africa_blantyre = R.raw.__tzdata_africa_blantyre;
    public static int __tzdata_africa_brazzaville = R.raw.__tzdata_africa_brazzaville;
    public static int __tzdata_africa_bujumbura = R.raw.__tzdata_africa_bujumbura;
    public static int __tzdata_africa_cairo = R.raw.__tzdata_africa_cairo;
    public static int __tzdata_africa_casablanca = R.raw.__tzdata_africa_casablanca;
    public static int __tzdata_africa_ceuta = R.raw.__tzdata_africa_ceuta;
    public static int __tzdata_africa_conakry = R.raw.__tzdata_africa_conakry;
    public static int __tzdata_africa_dakar = R.raw.__tzdata_africa_dakar;
    /**
     * dakar sorts before dar_es_salaam because the third letters, k and r, already differ before
     * any underscore is reached. Names are compared character by character, not word by word. A
     * new file gets a new field placed where its name sorts, with the initializer naming the
     * matching R.raw member. If that member does not exist, this class does not compile, so a
     * misspelt name fails at build time rather than at run time.
     */
    public static int __tzdata_africa_dar_es_salaam = R.raw.__tzdata_africa_dar_es_salaam;
    public static int __tzdata_africa_djibouti = R.raw.__tzdata_africa_djibouti;
    public static int __tzdata_africa_douala = R.raw.__tzdata_africa_douala;
    public static int __tzdata_africa_el_aaiun = R.raw.__tzdata_africa_el_aaiun;
    public static int __tzdata_africa_freetown = R.raw.__tzdata_africa_freetown;
    public static int __tzdata_africa_gaborone = R.raw.__tzdata_africa_gaborone;
    public static int __tzdata_africa_harare = R.raw.__tzdata_africa_harare;
    public static int __tzdata_africa_johannesburg = R.raw.__tzdata_africa_johannesburg;
    public static int __tzdata_africa_juba = R.raw.__tzdata_africa_juba;
    public static int __tzdata_africa_kampala = R.raw.__tzdata_africa_kampala;
    public static int __tzdata_africa_khartoum = R.raw.__tzdata_africa_khartoum;
    public static int __tzdata_africa_kigali = R.raw.__tzdata_africa_kigali;
    public static int __tzdata_africa_kinshasa = R.raw.__tzdata_africa_kinshasa;
    public static int __tzdata_africa_lagos = R.raw.__tzdata_africa_lagos;
    public static int __tzdata_africa_libreville = R.raw.__tzdata_africa_libreville;
    public static int __tzdata_africa_lome = R.raw.__tzdata_africa_lome;
    public static int __tzdata_africa_luanda = R.raw.__tzdata_africa_luanda;
    public static int __tzdata_africa_lubumbashi = R.raw.__tzdata_africa_lubumbashi;
    public static int __tzdata_africa_lusaka = R.raw.__tzdata_africa_lusaka;
    public static int __tzdata_africa_malabo = R.raw.__tzdata_africa_malabo;
    public static int __tzdata_africa_maputo = R.raw.__tzdata_africa_maputo;
    public static int __tzdata_africa_maseru = R.raw.__tzdata_africa_maseru;
    public static int __tzdata_africa_mbabane = R.raw.__tzdata_africa_mbabane;
    public static int __tzdata_africa_mogadishu = R.raw.__tzdata_africa_mogadishu;
    public static int __tzdata_africa_monrovia = R.raw.__tzdata_africa_monrovia;
    public static int __tzdata_africa_nairobi = R.raw.__tzdata_africa_nairobi;
    public static int __tzdata_africa_ndjamena = R.raw.__tzdata_africa_ndjamena;
    public static int __tzdata_africa_niamey = R.raw.__tzdata_africa_niamey;
    public static int __tzdata_africa_nouakchott = R.raw.__tzdata_africa_nouakchott;
    public static int __tzdata_africa_ouagadougou = R.raw.__tzdata_africa_ouagadougou;
    public static int __tzdata_africa_porto_novo = R.raw.__tzdata_africa_porto_novo;
    public static int __tzdata_africa_sao_tome = R.raw.__tzdata_africa_sao_tome;
    public static int __tzdata_africa_tripoli = R.raw.__tzdata_africa_tripoli;
    public static int __tzdata_africa_tunis = R.raw.__tzdata_africa_tunis;
    /**
     * windhoek closes the africa group of 52 fields. The america group comes next because its
     * second letter m ranks above the f of africa.
     */
    public static int __tzdata_africa_windhoek = R.raw.__tzdata_africa_windhoek;
    /**
     * america is the largest group: 143 fields, from adak to yellowknife. Some names carry an
     * extra middle word, such as argentina, indiana, kentucky or north_dakota. Those sub-runs stay
     * contiguous only because names with a shared prefix sort next to each other. For example,
     * every america_argentina_ field falls between araguaina and aruba, because arg ranks after
     * ara and before aru.
     */
    public static int __tzdata_america_adak = R.raw.__tzdata_america_adak;
    public static int __tzdata_america_anchorage = R.raw.__tzdata_america_anchorage;
    public static int __tzdata_america_anguilla = R.raw.__tzdata_america_anguilla;
    public static int __tzdata_america_antigua = R.raw.__tzdata_america_antigua;
    public static int __tzdata_america_araguaina = R.raw.__tzdata_america_araguaina;
    /**
     * Inside the argentina run, order continues on the part after the middle word, from
     * buenos_aires to ushuaia, 12 fields in all. For example, salta precedes san_juan because l
     * ranks below n at the third letter.
     */
    public static int __tzdata_america_argentina_buenos_aires = R.raw.__tzdata_america_argentina_buenos_aires;
    public static int __tzdata_america_argentina_catamarca = R.raw.__tzdata_america_argentina_catamarca;
    public static int __tzdata_america_argentina_cordoba = R.raw.__tzdata_america_argentina_cordoba;
    public static int __tzdata_america_argentina_jujuy = R.raw.__tzdata_america_argentina_jujuy;
    public static int __tzdata_america_argentina_la_rioja = R.raw.__tzdata_america_argentina_la_rioja;
    public static int __tzdata_america_argentina_mendoza = R.raw.__tzdata_america_argentina_mendoza;
    public static int __tzdata_america_argentina_rio_gallegos = R.raw.__tzdata_america_argentina_rio_gallegos;
    public static int __tzdata_america_argentina_salta = R.raw.__tzdata_america_argentina_salta;
    public static int __tzdata_america_argentina_san_juan = R.raw.__tzdata_america_argentina_san_juan;
    public static int __tzdata_america_argentina_san_luis = R.raw.__tzdata_america_argentina_san_luis;
    public static int __tzdata_america_argentina_tucuman = R.raw.__tzdata_america_argentina_tucuman;
    public static int __tzdata_america_argentina_ushuaia = R.raw.__tzdata_america_argentina_ushuaia;
    public static int __tzdata_america_aruba = R.raw.__tzdata_america_aruba;
    public static int __tzdata_america_asuncion = R.raw.__tzdata_america_asuncion;
    public static int __tzdata_america_atikokan = R.raw.__tzdata_america_atikokan;
    /**
     * bahia comes before bahia_banderas because a name that is a prefix of another always sorts
     * first. The same rule puts dawson before dawson_creek further down, etc_gmt before every
     * other etc field, est before est5edt and mst before mst7mdt.
     */
    public static int __tzdata_america_bahia = R.raw.__tzdata_america_bahia;
    public static int __tzdata_america_bahia_banderas = R.raw.__tzdata_america_bahia_banderas;
    public static int __tzdata_america_barbados = R.raw.__tzdata_america_barbados;
    public static int __tzdata_america_belem = R.raw.__tzdata_america_belem;
    public static int __tzdata_america_belize = R.raw.__tzdata_america_belize;
    public static int __tzdata_america_blanc_sablon = R.raw.__tzdata_america_blanc_sablon;
    public static int __tzdata_america_boa_vista = R.raw.__tzdata_america_boa_vista;
    public static int __tzdata_america_bogota = R.raw.__tzdata_america_bogota;
    public static int __tzdata_america_boise = R.raw.__tzdata_america_boise;
    public static int __tzdata_america_cambridge_bay = R.raw.__tzdata_america_cambridge_bay;
    public static int __tzdata_america_campo_grande = R.raw.__tzdata_america_campo_grande;
    public static int __tzdata_america_cancun = R.raw.__tzdata_america_cancun;
    public static int __tzdata_america_caracas = R.raw.__tzdata_america_caracas;
    public static int __tzdata_america_cayenne = R.raw.__tzdata_america_cayenne;
    public static int __tzdata_america_cayman = R.raw.__tzdata_america_cayman;
    /**
     * Each field is a single static slot shared by every reader of this class. An assignment to it
     * anywhere changes what all later reads in the same loaded class see. The initial value comes
     * only from the initializer, which runs once per class initialization.
     */
    public static int __tzdata_america_chicago = R.raw.__tzdata_america_chicago;
    public static int __tzdata_america_chihuahua = R.raw.__tzdata_america_chihuahua;
    public static int __tzdata_america_costa_rica = R.raw.__tzdata_america_costa_rica;
    public static int __tzdata_america_creston = R.raw.__tzdata_america_creston;
    public static int __tzdata_america_cuiaba = R.raw.__tzdata_america_cuiaba;
    public static int __tzdata_america_curacao = R.raw.__tzdata_america_curacao;
    public static int __tzdata_america_danmarkshavn = R.raw.__tzdata_america_danmarkshavn;
    public static int __tzdata_america_dawson = R.raw.__tzdata_america_dawson;
    public static int __tzdata_america_dawson_creek = R.raw.__tzdata_america_dawson_creek;
    public static int __tzdata_america_denver = R.raw.__tzdata_america_denver;
    public static int __tzdata_america_detroit = R.raw.__tzdata_america_detroit;
    public static int __tzdata_america_dominica = R.raw.__tzdata_america_dominica;
    public static int __tzdata_america_edmonton = R.raw.__tzdata_america_edmonton;
    public static int __tzdata_america_eirunepe = R.raw.__tzdata_america_eirunepe;
    public static int __tzdata_america_el_salvador = R.raw.__tzdata_america_el_salvador;
    public static int __tzdata_america_fortaleza = R.raw.__tzdata_america_fortaleza;
    public static int __tzdata_america_glace_bay = R.raw.__tzdata_america_glace_bay;
    public static int __tzdata_america_godthab = R.raw.__tzdata_america_godthab;
    public static int __tzdata_america_goose_bay = R.raw.__tzdata_america_goose_bay;
    public static int __tzdata_america_grand_turk = R.raw.__tzdata_america_grand_turk;
    public static int __tzdata_america_grenada = R.raw.__tzdata_america_grenada;
    public static int __tzdata_america_guadeloupe = R.raw.__tzdata_america_guadeloupe;
    public static int __tzdata_america_guatemala = R.raw.__tzdata_america_guatemala;
    public static int __tzdata_america_guayaquil = R.raw.__tzdata_america_guayaquil;
    public static int __tzdata_america_guyana = R.raw.__tzdata_america_guyana;
    public static int __tzdata_america_halifax = R.raw.__tzdata_america_halifax;
    public static int __tzdata_america_havana = R.raw.__tzdata_america_havana;
    public static int __tzdata_america_hermosillo = R.raw.__tzdata_america_hermosillo;
    /**
     * The eight indiana fields form one block between hermosillo and inuvik. The block stays
     * together because ind ranks below inu, and inside it the order follows the city part, from
     * indianapolis to winamac.
     */
    public static int __tzdata_america_indiana_indianapolis = R.raw.__tzdata_america_indiana_indianapolis;
    public static int __tzdata_america_indiana_knox = R.raw.__tzdata_america_indiana_knox;
    public static int __tzdata_america_indiana_marengo = R.raw.__tzdata_america_indiana_marengo;
    public static int __tzdata_america_indiana_petersburg = R.raw.__tzdata_america_indiana_petersburg;
    public static int __tzdata_america_indiana_tell_city = R.raw.__tzdata_america_indiana_tell_city;
    public static int __tzdata_america_indiana_vevay = R.raw.__tzdata_america_indiana_vevay;
    public static int __tzdata_america_indiana_vincennes = R.raw.__tzdata_america_indiana_vincennes;
    public static int __tzdata_america_indiana_winamac = R.raw.__tzdata_america_indiana_winamac;
    public static int __tzdata_america_inuvik = R.raw.__tzdata_america_inuvik;
    public static int __tzdata_america_iqaluit = R.raw.__tzdata_america_iqaluit;
    public static int __tzdata_america_jamaica = R.raw.__tzdata_america_jamaica;
    public static int __tzdata_america_juneau = R.raw.__tzdata_america_juneau;
    /**
     * The two kentucky fields sit between juneau and la_paz. ke ranks above ju and below la, and
     * louisville precedes monticello on the first letter of the city part.
     */
    public static int __tzdata_america_kentucky_louisville = R.raw.__tzdata_america_kentucky_louisville;
    public static int __tzdata_america_kentucky_monticello = R.raw.__tzdata_america_kentucky_monticello;
    public static int __tzdata_america_la_paz = R.raw.__tzdata_america_la_paz;
    public static int __tzdata_america_lima = R.raw.__tzdata_america_lima;
    public static int __tzdata_america_los_angeles = R.raw.__tzdata_america_los_angeles;
    public static int __tzdata_america_maceio = R.raw.__tzdata_america_maceio;
    public static int __tzdata_america_managua = R.raw.__tzdata_america_managua;
    public static int __tzdata_america_manaus = R.raw.__tzdata_america_manaus;
    public static int __tzdata_america_martinique = R.raw.__tzdata_america_martinique;
    public static int __tzdata_america_matamoros = R.raw.__tzdata_america_matamoros;
    public static int __tzdata_america_mazatlan = R.raw.__tzdata_america_mazatlan;
    public static int __tzdata_america_menominee = R.raw.__tzdata_america_menominee;
    public static int __tzdata_america_merida = R.raw.__tzdata_america_merida;
    public static int __tzdata_america_metlakatla = R.raw.__tzdata_america_metlakatla;
    public static int __tzdata_america_mexico_city = R.raw.__tzdata_america_mexico_city;
    public static int __tzdata_america_miquelon = R.raw.__tzdata_america_miquelon;
    public static int __tzdata_america_moncton = R.raw.__tzdata_america_moncton;
    public static int __tzdata_america_monterrey = R.raw.__tzdata_america_monterrey;
    public static int __tzdata_america_montevideo = R.raw.__tzdata_america_montevideo;
    public static int __tzdata_america_montreal = R.raw.__tzdata_america_montreal;
    public static int __tzdata_america_montserrat = R.raw.__tzdata_america_montserrat;
    public static int __tzdata_america_nassau = R.raw.__tzdata_america_nassau;
    public static int __tzdata_america_new_york = R.raw.__tzdata_america_new_york;
    public static int __tzdata_america_nipigon = R.raw.__tzdata_america_nipigon;
    public static int __tzdata_america_nome = R.raw.__tzdata_america_nome;
    public static int __tzdata_america_noronha = R.raw.__tzdata_america_noronha;
    /**
     * The three north_dakota fields follow noronha because t ranks above o at the fourth letter.
     * Inside the run, beulah, center and new_salem are in first-letter order.
     */
    public static int __tzdata_america_north_dakota_beulah = R.raw.__tzdata_america_north_dakota_beulah;
    public static int __tzdata_america_north_dakota_center = R.raw.__tzdata_america_north_dakota_center;
    public static int __tzdata_america_north_dakota_new_salem = R.raw.__tzdata_america_north_dakota_new_salem;
    public static int __tzdata_america_ojinaga = R.raw.__tzdata_america_ojinaga;
    public static int __tzdata_america_panama = R.raw.__tzdata_america_panama;
    public static int __tzdata_america_pangnirtung = R.raw.__tzdata_america_pangnirtung;
    public static int __tzdata_america_paramaribo = R.raw.__tzdata_america_paramaribo;
    public static int __tzdata_america_phoenix = R.raw.__tzdata_america_phoenix;
    /**
     * port_au_prince, port_of_spain and porto_velho show how the underscore orders against
     * letters. The underscore character (code 95) ranks below every lowercase letter (codes 97 to
     * 122), so any name starting with port_ precedes any name starting with porto.
     */
    public static int __tzdata_america_port_au_prince = R.raw.__tzdata_america_port_au_prince;
    public static int __tzdata_america_port_of_spain = R.raw.__tzdata_america_port_of_spain;
    public static int __tzdata_america_porto_velho = R.raw.__tzdata_america_porto_velho;
    public static int __tzdata_america_puerto_rico = R.raw.__tzdata_america_puerto_rico;
    public static int __tzdata_america_rainy_river = R.raw.__tzdata_america_rainy_river;
    public static int __tzdata_america_rankin_inlet = R.raw.__tzdata_america_rankin_inlet;
    public static int __tzdata_america_recife = R.raw.__tzdata_america_recife;
    public static int __tzdata_america_regina = R.raw.__tzdata_america_regina;
    public static int __tzdata_america_resolute = R.raw.__tzdata_america_resolute;
    public static int __tzdata_america_rio_branco = R.raw.__tzdata_america_rio_branco;
    /**
     * santa_isabel precedes santarem for the same reason: after the shared santa, the underscore
     * ranks below r. santarem then precedes santiago because a ranks below i at the fifth letter,
     * and santiago precedes santo_domingo because i ranks below o.
     */
    public static int __tzdata_america_santa_isabel = R.raw.__tzdata_america_santa_isabel;
    public static int __tzdata_america_santarem = R.raw.__tzdata_america_santarem;
    public static int __tzdata_america_santiago = R.raw.__tzdata_america_santiago;
    public static int __tzdata_america_santo_domingo = R.raw.__tzdata_america_santo_domingo;
    public static int __tzdata_america_sao_paulo = R.raw.__tzdata_america_sao_paulo;
    public static int __tzdata_america_scoresbysund = R.raw.__tzdata_america_scoresbysund;
    public static int __tzdata_america_sitka = R.raw.__tzdata_america_sitka;
    /**
     * The five st_ names sit between sitka and swift_current, because st ranks above si and below
     * sw. Inside the run, order goes by the letter after st_: johns, kitts, lucia, thomas,
     * vincent.
     */
    public static int __tzdata_america_st_johns = R.raw.__tzdata_america_st_johns;
    public static int __tzdata_america_st_kitts = R.raw.__tzdata_america_st_kitts;
    public static int __tzdata_america_st_lucia = R.raw.__tzdata_america_st_lucia;
    public static int __tzdata_america_st_thomas = R.raw.__tzdata_america_st_thomas;
    public static int __tzdata_america_st_vincent = R.raw.__tzdata_america_st_vincent;
    public static int __tzdata_america_swift_current = R.raw.__tzdata_america_swift_current;
    public static int __tzdata_america_tegucigalpa = R.raw.__tzdata_america_tegucigalpa;
    public static int __tzdata_america_thule = R.raw.__tzdata_america_thule;
    public static int __tzdata_america_thunder_bay = R.raw.__tzdata_america_thunder_bay;
    public static int __tzdata_america_tijuana = R.raw.__tzdata_america_tijuana;
    public static int __tzdata_america_toronto = R.raw.__tzdata_america_toronto;
    public static int __tzdata_america_tortola = R.raw.__tzdata_america_tortola;
    public static int __tzdata_america_vancouver = R.raw.__tzdata_america_vancouver;
    public static int __tzdata_america_whitehorse = R.raw.__tzdata_america_whitehorse;
    public static int __tzdata_america_winnipeg = R.raw.__tzdata_america_winnipeg;
    public static int __tzdata_america_yakutat = R.raw.__tzdata_america_yakutat;
    public static int __tzdata_america_yellowknife = R.raw.__tzdata_america_yellowknife;
    /**
     * The antarctica group holds 11 fields, from casey to vostok. It follows america because n
     * ranks above m at the second letter. macquarie precedes mawson because c ranks below w at the
     * third letter.
     */
    public static int __tzdata_antarctica_casey = R.raw.__tzdata_antarctica_casey;
    public static int __tzdata_antarctica_davis = R.raw.__tzdata_antarctica_davis;
    public static int __tzdata_antarctica_dumontdurville = R.raw.__tzdata_antarctica_dumontdurville;
    public static int __tzdata_antarctica_macquarie = R.raw.__tzdata_antarctica_macquarie;
    public static int __tzdata_antarctica_mawson = R.raw.__tzdata_antarctica_mawson;
    public static int __tzdata_antarctica_mcmurdo = R.raw.__tzdata_antarctica_mcmurdo;
    public static int __tzdata_antarctica_palmer = R.raw.__tzdata_antarctica_palmer;
    public static int __tzdata_antarctica_rothera = R.raw.__tzdata_antarctica_rothera;
    public static int __tzdata_antarctica_syowa = R.raw.__tzdata_antarctica_syowa;
    public static int __tzdata_antarctica_troll = R.raw.__tzdata_antarctica_troll;
    public static int __tzdata_antarctica_vostok = R.raw.__tzdata_antarctica_vostok;
    /**
     * asia has 81 fields, from aden to yerevan. It lands after antarctica because s ranks above n
     * at the second letter, and before atlantic because s ranks below t.
     */
    public static int __tzdata_asia_aden = R.raw.__tzdata_asia_aden;
    public static int __tzdata_asia_almaty = R.raw.__tzdata_asia_almaty;
    public static int __tzdata_asia_amman = R.raw.__tzdata_asia_amman;
    public static int __tzdata_asia_anadyr = R.raw.__tzdata_asia_anadyr;
    public static int __tzdata_asia_aqtau = R.raw.__tzdata_asia_aqtau;
    public static int __tzdata_asia_aqtobe = R.raw.__tzdata_asia_aqtobe;
    public static int __tzdata_asia_ashgabat = R.raw.__tzdata_asia_ashgabat;
    public static int __tzdata_asia_baghdad = R.raw.__tzdata_asia_baghdad;
    public static int __tzdata_asia_bahrain = R.raw.__tzdata_asia_bahrain;
    public static int __tzdata_asia_baku = R.raw.__tzdata_asia_baku;
    public static int __tzdata_asia_bangkok = R.raw.__tzdata_asia_bangkok;
    public static int __tzdata_asia_beirut = R.raw.__tzdata_asia_beirut;
    public static int __tzdata_asia_bishkek = R.raw.__tzdata_asia_bishkek;
    public static int __tzdata_asia_brunei = R.raw.__tzdata_asia_brunei;
    public static int __tzdata_asia_chita = R.raw.__tzdata_asia_chita;
    public static int __tzdata_asia_choibalsan = R.raw.__tzdata_asia_choibalsan;
    public static int __tzdata_asia_chongqing = R.raw.__tzdata_asia_chongqing;
    public static int __tzdata_asia_colombo = R.raw.__tzdata_asia_colombo;
    public static int __tzdata_asia_damascus = R.raw.__tzdata_asia_damascus;
    public static int __tzdata_asia_dhaka = R.raw.__tzdata_asia_dhaka;
    public static int __tzdata_asia_dili = R.raw.__tzdata_asia_dili;
    public static int __tzdata_asia_dubai = R.raw.__tzdata_asia_dubai;
    public static int __tzdata_asia_dushanbe = R.raw.__tzdata_asia_dushanbe;
    public static int __tzdata_asia_gaza = R.raw.__tzdata_asia_gaza;
    public static int __tzdata_asia_harbin = R.raw.__tzdata_asia_harbin;
    public static int __tzdata_asia_hebron = R.raw.__tzdata_asia_hebron;
    /**
     * ho_chi_minh precedes hong_kong and hovd because the underscore after ho ranks below both n
     * and v. Three names sharing the same two first letters are thus ordered by their third
     * character alone.
     */
    public static int __tzdata_asia_ho_chi_minh = R.raw.__tzdata_asia_ho_chi_minh;
    public static int __tzdata_asia_hong_kong = R.raw.__tzdata_asia_hong_kong;
    public static int __tzdata_asia_hovd = R.raw.__tzdata_asia_hovd;
    public static int __tzdata_asia_irkutsk = R.raw.__tzdata_asia_irkutsk;
    public static int __tzdata_asia_jakarta = R.raw.__tzdata_asia_jakarta;
    public static int __tzdata_asia_jayapura = R.raw.__tzdata_asia_jayapura;
    public static int __tzdata_asia_jerusalem = R.raw.__tzdata_asia_jerusalem;
    public static int __tzdata_asia_kabul = R.raw.__tzdata_asia_kabul;
    public static int __tzdata_asia_kamchatka = R.raw.__tzdata_asia_kamchatka;
    public static int __tzdata_asia_karachi = R.raw.__tzdata_asia_karachi;
    public static int __tzdata_asia_kashgar = R.raw.__tzdata_asia_kashgar;
    public static int __tzdata_asia_kathmandu = R.raw.__tzdata_asia_kathmandu;
    public static int __tzdata_asia_khandyga = R.raw.__tzdata_asia_khandyga;
    public static int __tzdata_asia_kolkata = R.raw.__tzdata_asia_kolkata;
    public static int __tzdata_asia_krasnoyarsk = R.raw.__tzdata_asia_krasnoyarsk;
    public static int __tzdata_asia_kuala_lumpur = R.raw.__tzdata_asia_kuala_lumpur;
    public static int __tzdata_asia_kuching = R.raw.__tzdata_asia_kuching;
    public static int __tzdata_asia_kuwait = R.raw.__tzdata_asia_kuwait;
    public static int __tzdata_asia_macau = R.raw.__tzdata_asia_macau;
    public static int __tzdata_asia_magadan = R.raw.__tzdata_asia_magadan;
    public static int __tzdata_asia_makassar = R.raw.__tzdata_asia_makassar;
    public static int __tzdata_asia_manila = R.raw.__tzdata_asia_manila;
    public static int __tzdata_asia_muscat = R.raw.__tzdata_asia_muscat;
    public static int __tzdata_asia_nicosia = R.raw.__tzdata_asia_nicosia;
    public static int __tzdata_asia_novokuznetsk = R.raw.__tzdata_asia_novokuznetsk;
    public static int __tzdata_asia_novosibirsk = R.raw.__tzdata_asia_novosibirsk;
    public static int __tzdata_asia_omsk = R.raw.__tzdata_asia_omsk;
    public static int __tzdata_asia_oral = R.raw.__tzdata_asia_oral;
    public static int __tzdata_asia_phnom_penh = R.raw.__tzdata_asia_phnom_penh;
    public static int __tzdata_asia_pontianak = R.raw.__tzdata_asia_pontianak;
    public static int __tzdata_asia_pyongyang = R.raw.__tzdata_asia_pyongyang;
    public static int __tzdata_asia_qatar = R.raw.__tzdata_asia_qatar;
    public static int __tzdata_asia_qyzylorda = R.raw.__tzdata_asia_qyzylorda;
    public static int __tzdata_asia_rangoon = R.raw.__tzdata_asia_rangoon;
    public static int __tzdata_asia_riyadh = R.raw.__tzdata_asia_riyadh;
    public static int __tzdata_asia_sakhalin = R.raw.__tzdata_asia_sakhalin;
    public static int __tzdata_asia_samarkand = R.raw.__tzdata_asia_samarkand;
    public static int __tzdata_asia_seoul = R.raw.__tzdata_asia_seoul;
    public static int __tzdata_asia_shanghai = R.raw.__tzdata_asia_shanghai;
    public static int __tzdata_asia_singapore = R.raw.__tzdata_asia_singapore;
    public static int __tzdata_asia_srednekolymsk = R.raw.__tzdata_asia_srednekolymsk;
    public static int __tzdata_asia_taipei = R.raw.__tzdata_asia_taipei;
    public static int __tzdata_asia_tashkent = R.raw.__tzdata_asia_tashkent;
    public static int __tzdata_asia_tbilisi = R.raw.__tzdata_asia_tbilisi;
    public static int __tzdata_asia_tehran = R.raw.__tzdata_asia_tehran;
    public static int __tzdata_asia_thimphu = R.raw.__tzdata_asia_thimphu;
    public static int __tzdata_asia_tokyo = R.raw.__tzdata_asia_tokyo;
    public static int __tzdata_asia_ulaanbaatar = R.raw.__tzdata_asia_ulaanbaatar;
    public static int __tzdata_asia_urumqi = R.raw.__tzdata_asia_urumqi;
    /**
     * ust_nera follows urumqi because s ranks above r at the second letter. The underscore only
     * decides the order when two names agree up to the point where it appears.
     */
    public static int __tzdata_asia_ust_nera = R.raw.__tzdata_asia_ust_nera;
    public static int __tzdata_asia_vientiane = R.raw.__tzdata_asia_vientiane;
    public static int __tzdata_asia_vladivostok = R.raw.__tzdata_asia_vladivostok;
    public static int __tzdata_asia_yakutsk = R.raw.__tzdata_asia_yakutsk;
    public static int __tzdata_asia_yekaterinburg = R.raw.__tzdata_asia_yekaterinburg;
    public static int __tzdata_asia_yerevan = R.raw.__tzdata_asia_yerevan;
    /**
     * The atlantic group has 10 fields, from azores to stanley, placed after asia and before
     * australia by the second letters s, t and u.
     */
    public static int __tzdata_atlantic_azores = R.raw.__tzdata_atlantic_azores;
    public static int __tzdata_atlantic_bermuda = R.raw.__tzdata_atlantic_bermuda;
    public static int __tzdata_atlantic_canary = R.raw.__tzdata_atlantic_canary;
    public static int __tzdata_atlantic_cape_verde = R.raw.__tzdata_atlantic_cape_verde;
    public static int __tzdata_atlantic_faroe = R.raw.__tzdata_atlantic_faroe;
    public static int __tzdata_atlantic_madeira = R.raw.__tzdata_atlantic_madeira;
    public static int __tzdata_atlantic_reykjavik = R.raw.__tzdata_atlantic_reykjavik;
    public static int __tzdata_atlantic_south_georgia = R.raw.__tzdata_atlantic_south_georgia;
    /**
     * st_helena precedes stanley because, after the shared st, the underscore ranks below a. This
     * is the same rule that orders port_au_prince before porto_velho in the america group.
     */
    public static int __tzdata_atlantic_st_helena = R.raw.__tzdata_atlantic_st_helena;
    public static int __tzdata_atlantic_stanley = R.raw.__tzdata_atlantic_stanley;
    /**
     * australia has 12 fields, from adelaide to sydney. It is the last region group starting with
     * a; the next name, cet, starts with c.
     */
    public static int __tzdata_australia_adelaide = R.raw.__tzdata_australia_adelaide;
    public static int __tzdata_australia_brisbane = R.raw.__tzdata_australia_brisbane;
    public static int __tzdata_australia_broken_hill = R.raw.__tzdata_australia_broken_hill;
    public static int __tzdata_australia_currie = R.raw.__tzdata_australia_currie;
    public static int __tzdata_australia_darwin = R.raw.__tzdata_australia_darwin;
    public static int __tzdata_australia_eucla = R.raw.__tzdata_australia_eucla;
    public static int __tzdata_australia_hobart = R.raw.__tzdata_australia_hobart;
    public static int __tzdata_australia_lindeman = R.raw.__tzdata_australia_lindeman;
    public static int __tzdata_australia_lord_howe = R.raw.__tzdata_australia_lord_howe;
    public static int __tzdata_australia_melbourne = R.raw.__tzdata_australia_melbourne;
    public static int __tzdata_australia_perth = R.raw.__tzdata_australia_perth;
    public static int __tzdata_australia_sydney = R.raw.__tzdata_australia_sydney;
    /**
     * From here, names with no region word, such as cet, eet, hst, met, mst, pst8pdt and wet, are
     * interleaved with the remaining region groups by plain character order. cet and cst6cdt come
     * before eet, est and est5edt, and all of these come before the etc group because es ranks
     * below et. Digits inside a name, as in cst6cdt or est5edt, are compared as characters, and
     * any digit ranks below any lowercase letter.
     */
    public static int __tzdata_cet = R.raw.__tzdata_cet;
    public static int __tzdata_cst6cdt = R.raw.__tzdata_cst6cdt;
    public static int __tzdata_eet = R.raw.__tzdata_eet;
    public static int __tzdata_est = R.raw.__tzdata_est;
    public static int __tzdata_est5edt = R.raw.__tzdata_est5edt;
    /**
     * The etc group has 29 fields. It holds etc_gmt alone, then fourteen etc_gmt_ fields numbered
     * 1 to 14, then twelve etc_gmtplus fields numbered 1 to 12, then etc_uct and etc_utc. The
     * whole etc_gmt_ run precedes the etc_gmtplus run because the underscore ranks below p.
     */
    public static int __tzdata_etc_gmt = R.raw.__tzdata_etc_gmt;
    /**
     * Numbers in these names are ordered as text, not by value: etc_gmt_1 is followed by
     * etc_gmt_10 through etc_gmt_14, and only then by etc_gmt_2. That happens because a name sorts
     * right after any name that is its prefix, and the character 1 ranks below 2. So etc_gmt_2
     * belongs after etc_gmt_14, not right after etc_gmt_1.
     */
    public static int __tzdata_etc_gmt_1 = R.raw.__tzdata_etc_gmt_1;
    public static int __tzdata_etc_gmt_10 = R.raw.__tzdata_etc_gmt_10;
    public static int __tzdata_etc_gmt_11 = R.raw.__tzdata_etc_gmt_11;
    public static int __tzdata_etc_gmt_12 = R.raw.__tzdata_etc_gmt_12;
    public static int __tzdata_etc_gmt_13 = R.raw.__tzdata_etc_gmt_13;
    public static int __tzdata_etc_gmt_14 = R.raw.__tzdata_etc_gmt_14;
    public static int __tzdata_etc_gmt_2 = R.raw.__tzdata_etc_gmt_2;
    public static int __tzdata_etc_gmt_3 = R.raw.__tzdata_etc_gmt_3;
    public static int __tzdata_etc_gmt_4 = R.raw.__tzdata_etc_gmt_4;
    public static int __tzdata_etc_gmt_5 = R.raw.__tzdata_etc_gmt_5;
    public static int __tzdata_etc_gmt_6 = R.raw.__tzdata_etc_gmt_6;
    public static int __tzdata_etc_gmt_7 = R.raw.__tzdata_etc_gmt_7;
    public static int __tzdata_etc_gmt_8 = R.raw.__tzdata_etc_gmt_8;
    public static int __tzdata_etc_gmt_9 = R.raw.__tzdata_etc_gmt_9;
    /**
     * The gmtplus run uses the same text order: gmtplus1, then 10, 11 and 12, then 2 through 9.
     * Fields named etc_gmt_N and etc_gmtplusN with the same N are separate fields that read
     * separate R.raw members. Nothing in this class relates their values, so code must name
     * exactly the one it needs.
     */
    public static int __tzdata_etc_gmtplus1 = R.raw.__tzdata_etc_gmtplus1;
    public static int __tzdata_etc_gmtplus10 = R.raw.__tzdata_etc_gmtplus10;
    public static int __tzdata_etc_gmtplus11 = R.raw.__tzdata_etc_gmtplus11;
    public static int __tzdata_etc_gmtplus12 = R.raw.__tzdata_etc_gmtplus12;
    public static int __tzdata_etc_gmtplus2 = R.raw.__tzdata_etc_gmtplus2;
    public static int __tzdata_etc_gmtplus3 = R.raw.__tzdata_etc_gmtplus3;
    public static int __tzdata_etc_gmtplus4 = R.raw.__tzdata_etc_gmtplus4;
    public static int __tzdata_etc_gmtplus5 = R.raw.__tzdata_etc_gmtplus5;
    public static int __tzdata_etc_gmtplus6 = R.raw.__tzdata_etc_gmtplus6;
    public static int __tzdata_etc_gmtplus7 = R.raw.__tzdata_etc_gmtplus7;
    public static int __tzdata_etc_gmtplus8 = R.raw.__tzdata_etc_gmtplus8;
    public static int __tzdata_etc_gmtplus9 = R.raw.__tzdata_etc_gmtplus9;
    /**
     * etc_uct precedes etc_utc because c ranks below t at the second letter of the final word.
     * They are two separate fields, each reading its own R.raw member.
     */
    public static int __tzdata_etc_uct = R.raw.__tzdata_etc_uct;
    public static int __tzdata_etc_utc = R.raw.__tzdata_etc_utc;
    /**
     * europe has 43 fields, from amsterdam to zurich. It follows the etc group because u ranks
     * above t at the second letter. bucharest precedes budapest because c ranks below d at the
     * third letter.
     */
    public static int __tzdata_europe_amsterdam = R.raw.__tzdata_europe_amsterdam;
    public static int __tzdata_europe_andorra = R.raw.__tzdata_europe_andorra;
    public static int __tzdata_europe_athens = R.raw.__tzdata_europe_athens;
    public static int __tzdata_europe_belgrade = R.raw.__tzdata_europe_belgrade;
    public static int __tzdata_europe_berlin = R.raw.__tzdata_europe_berlin;
    public static int __tzdata_europe_brussels = R.raw.__tzdata_europe_brussels;
    public static int __tzdata_europe_bucharest = R.raw.__tzdata_europe_bucharest;
    public static int __tzdata_europe_budapest = R.raw.__tzdata_europe_budapest;
    public static int __tzdata_europe_chisinau = R.raw.__tzdata_europe_chisinau;
    public static int __tzdata_europe_copenhagen = R.raw.__tzdata_europe_copenhagen;
    public static int __tzdata_europe_dublin = R.raw.__tzdata_europe_dublin;
    public static int __tzdata_europe_gibraltar = R.raw.__tzdata_europe_gibraltar;
    public static int __tzdata_europe_helsinki = R.raw.__tzdata_europe_helsinki;
    public static int __tzdata_europe_istanbul = R.raw.__tzdata_europe_istanbul;
    public static int __tzdata_europe_kaliningrad = R.raw.__tzdata_europe_kaliningrad;
    public static int __tzdata_europe_kiev = R.raw.__tzdata_europe_kiev;
    public static int __tzdata_europe_lisbon = R.raw.__tzdata_europe_lisbon;
    public static int __tzdata_europe_london = R.raw.__tzdata_europe_london;
    public static int __tzdata_europe_luxembourg = R.raw.__tzdata_europe_luxembourg;
    public static int __tzdata_europe_madrid = R.raw.__tzdata_europe_madrid;
    public static int __tzdata_europe_malta = R.raw.__tzdata_europe_malta;
    public static int __tzdata_europe_minsk = R.raw.__tzdata_europe_minsk;
    public static int __tzdata_europe_monaco = R.raw.__tzdata_europe_monaco;
    public static int __tzdata_europe_moscow = R.raw.__tzdata_europe_moscow;
    public static int __tzdata_europe_oslo = R.raw.__tzdata_europe_oslo;
    public static int __tzdata_europe_paris = R.raw.__tzdata_europe_paris;
    public static int __tzdata_europe_prague = R.raw.__tzdata_europe_prague;
    public static int __tzdata_europe_riga = R.raw.__tzdata_europe_riga;
    public static int __tzdata_europe_rome = R.raw.__tzdata_europe_rome;
    public static int __tzdata_europe_samara = R.raw.__tzdata_europe_samara;
    public static int __tzdata_europe_simferopol = R.raw.__tzdata_europe_simferopol;
    public static int __tzdata_europe_sofia = R.raw.__tzdata_europe_sofia;
    public static int __tzdata_europe_stockholm = R.raw.__tzdata_europe_stockholm;
    public static int __tzdata_europe_tallinn = R.raw.__tzdata_europe_tallinn;
    public static int __tzdata_europe_tirane = R.raw.__tzdata_europe_tirane;
    public static int __tzdata_europe_uzhgorod = R.raw.__tzdata_europe_uzhgorod;
    public static int __tzdata_europe_vaduz = R.raw.__tzdata_europe_vaduz;
    public static int __tzdata_europe_vienna = R.raw.__tzdata_europe_vienna;
    public static int __tzdata_europe_vilnius = R.raw.__tzdata_europe_vilnius;
    public static int __tzdata_europe_volgograd = R.raw.__tzdata_europe_volgograd;
    public static int __tzdata_europe_warsaw = R.raw.__tzdata_europe_warsaw;
    public static int __tzdata_europe_zaporozhye = R.raw.__tzdata_europe_zaporozhye;
    public static int __tzdata_europe_zurich = R.raw.__tzdata_europe_zurich;
    /**
     * hst is a single name with no region word. It sits between the europe and indian groups only
     * because h falls between e and i, and it belongs to neither group.
     */
    public static int __tzdata_hst = R.raw.__tzdata_hst;
    /**
     * The indian group holds 11 fields, from antananarivo to reunion. For example, mahe precedes
     * maldives because h ranks below l at the third letter.
     */
    public static int __tzdata_indian_antananarivo = R.raw.__tzdata_indian_antananarivo;
    public static int __tzdata_indian_chagos = R.raw.__tzdata_indian_chagos;
    public static int __tzdata_indian_christmas = R.raw.__tzdata_indian_christmas;
    public static int __tzdata_indian_cocos = R.raw.__tzdata_indian_cocos;
    public static int __tzdata_indian_comoro = R.raw.__tzdata_indian_comoro;
    public static int __tzdata_indian_kerguelen = R.raw.__tzdata_indian_kerguelen;
    public static int __tzdata_indian_mahe = R.raw.__tzdata_indian_mahe;
    public static int __tzdata_indian_maldives = R.raw.__tzdata_indian_maldives;
    public static int __tzdata_indian_mauritius = R.raw.__tzdata_indian_mauritius;
    public static int __tzdata_indian_mayotte = R.raw.__tzdata_indian_mayotte;
    public static int __tzdata_indian_reunion = R.raw.__tzdata_indian_reunion;
    /**
     * met, mst and mst7mdt fall between the indian and pacific groups on their first letter m. met
     * precedes mst because e ranks below s, and mst precedes mst7mdt as its prefix.
     */
    public static int __tzdata_met = R.raw.__tzdata_met;
    public static int __tzdata_mst = R.raw.__tzdata_mst;
    public static int __tzdata_mst7mdt = R.raw.__tzdata_mst7mdt;
    /**
     * pacific has 39 fields, from apia to wallis. It follows mst7mdt because p ranks above m at
     * the first letter.
     */
    public static int __tzdata_pacific_apia = R.raw.__tzdata_pacific_apia;
    public static int __tzdata_pacific_auckland = R.raw.__tzdata_pacific_auckland;
    public static int __tzdata_pacific_bougainville = R.raw.__tzdata_pacific_bougainville;
    public static int __tzdata_pacific_chatham = R.raw.__tzdata_pacific_chatham;
    public static int __tzdata_pacific_chuuk = R.raw.__tzdata_pacific_chuuk;
    public static int __tzdata_pacific_easter = R.raw.__tzdata_pacific_easter;
    public static int __tzdata_pacific_efate = R.raw.__tzdata_pacific_efate;
    public static int __tzdata_pacific_enderbury = R.raw.__tzdata_pacific_enderbury;
    public static int __tzdata_pacific_fakaofo = R.raw.__tzdata_pacific_fakaofo;
    public static int __tzdata_pacific_fiji = R.raw.__tzdata_pacific_fiji;
    public static int __tzdata_pacific_funafuti = R.raw.__tzdata_pacific_funafuti;
    public static int __tzdata_pacific_galapagos = R.raw.__tzdata_pacific_galapagos;
    public static int __tzdata_pacific_gambier = R.raw.__tzdata_pacific_gambier;
    public static int __tzdata_pacific_guadalcanal = R.raw.__tzdata_pacific_guadalcanal;
    public static int __tzdata_pacific_guam = R.raw.__tzdata_pacific_guam;
    public static int __tzdata_pacific_honolulu = R.raw.__tzdata_pacific_honolulu;
    public static int __tzdata_pacific_johnston = R.raw.__tzdata_pacific_johnston;
    public static int __tzdata_pacific_kiritimati = R.raw.__tzdata_pacific_kiritimati;
    public static int __tzdata_pacific_kosrae = R.raw.__tzdata_pacific_kosrae;
    public static int __tzdata_pacific_kwajalein = R.raw.__tzdata_pacific_kwajalein;
    public static int __tzdata_pacific_majuro = R.raw.__tzdata_pacific_majuro;
    public static int __tzdata_pacific_marquesas = R.raw.__tzdata_pacific_marquesas;
    public static int __tzdata_pacific_midway = R.raw.__tzdata_pacific_midway;
    public static int __tzdata_pacific_nauru = R.raw.__tzdata_pacific_nauru;
    public static int __tzdata_pacific_niue = R.raw.__tzdata_pacific_niue;
    public static int __tzdata_pacific_norfolk = R.raw.__tzdata_pacific_norfolk;
    public static int __tzdata_pacific_noumea = R.raw.__tzdata_pacific_noumea;
    /**
     * pago_pago precedes palau because the underscore after pag ranks below the l of pal. pohnpei
     * then precedes port_moresby a few lines down because h ranks below r at the third letter.
     */
    public static int __tzdata_pacific_pago_pago = R.raw.__tzdata_pacific_pago_pago;
    public static int __tzdata_pacific_palau = R.raw.__tzdata_pacific_palau;
    public static int __tzdata_pacific_pitcairn = R.raw.__tzdata_pacific_pitcairn;
    public static int __tzdata_pacific_pohnpei = R.raw.__tzdata_pacific_pohnpei;
    public static int __tzdata_pacific_port_moresby = R.raw.__tzdata_pacific_port_moresby;
    public static int __tzdata_pacific_rarotonga = R.raw.__tzdata_pacific_rarotonga;
    public static int __tzdata_pacific_saipan = R.raw.__tzdata_pacific_saipan;
    public static int __tzdata_pacific_tahiti = R.raw.__tzdata_pacific_tahiti;
    public static int __tzdata_pacific_tarawa = R.raw.__tzdata_pacific_tarawa;
    public static int __tzdata_pacific_tongatapu = R.raw.__tzdata_pacific_tongatapu;
    public static int __tzdata_pacific_wake = R.raw.__tzdata_pacific_wake;
    public static int __tzdata_pacific_wallis = R.raw.__tzdata_pacific_wallis;
    /**
     * pst8pdt follows every pacific field because s ranks above a at the second letter. wet
     * follows it on the first letter.
     */
    public static int __tzdata_pst8pdt = R.raw.__tzdata_pst8pdt;
    public static int __tzdata_wet = R.raw.__tzdata_wet;
    /**
     * zoneinfomap belongs to no region group and has none of the short letter-and-digit forms
     * above. It sorts last because z is the highest first letter used here. Like every other
     * field, it only copies the R.raw member of the same name; this class neither reads nor checks
     * the data that the id refers to.
     */
    public static int __tzdata_zoneinfomap = R.raw.__tzdata_zoneinfomap;
}
