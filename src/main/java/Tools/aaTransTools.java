package Tools;

import java.util.Hashtable;

public class aaTransTools {

	/**
	 * Letter i pairs with name i, so both strings must keep the same order; reordering one
	 * corrupts both tables.
	 */
	static String aaCodes = "ARNDCQEGHILKMFPSTWYV";
	static String[] aaNames = {"Ala", "Arg", "Asn", "Asp", "Cys", "Gln", "Glu", "Gly", "His", "Ile",
			"Leu", "Lys", "Met", "Phe", "Pro", "Ser", "Thr", "Trp", "Tyr", "Val"};
	// "ALA" -> "A" and "A" -> "Ala"
	static Hashtable<String, String> aa3to1 = new Hashtable<String, String>();
	static Hashtable<String, String> aa1to3 = new Hashtable<String, String>();

	static {
		for(int i = 0; i < aaNames.length; i++){
			String code = aaCodes.substring(i, i + 1);
			// Keys are upper-cased so the upper-cased input in aaTrans matches "ALA", "ala" and
			// "Ala" alike.
			aa3to1.put(aaNames[i].toUpperCase(), code);
			aa1to3.put(code, aaNames[i]);
		}
	}

	// Three-letter name in any case ==> one-letter code, anything else unchanged
	public static String aaTrans(String aaText){
		String code = aa3to1.get(aaText.toUpperCase());
		if(code == null){
			return aaText;
		}
		return code;
	}

	// One-letter code ==> three-letter name like "Val", anything else unchanged
	public static String aaTransTo3(String aaText){
		// Upper-casing lets "v" find "Val"; longer text is never a key, so it comes back
		// unchanged.
		String name = aa1to3.get(aaText.toUpperCase());
		if(name == null){
			return aaText;
		}
		return name;
	}

	// True for the 20 one-letter codes and three-letter names, in any case
	public static boolean isAA(String aaText){
		String upperText = aaText.toUpperCase();
		return aa1to3.containsKey(upperText) || aa3to1.containsKey(upperText);
	}
}
