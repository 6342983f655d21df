/*
 * Detects tokens where a gene name is run together with a point mutation (letters, then digits,
 * then letters) and splits them into a gene part and a mutation part. mutationDivider marks each
 * letter/digit boundary with "|". isTNT and isTNTwithSpace use that marking to judge whether a
 * token has the residue-position-residue shape. geneMutDivider cuts the token and keeps the cut
 * only when the gene part is a key in geneHT, and textProcess first descends into a bracketed
 * section before doing so. geneListInput must have filled geneHT before geneMutDivider is called.
 */
package Tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

public class divideMut {

	/**
	 * Gene names as uppercased keys, each mapped to 1; geneMutDivider accepts a split only when
	 * its gene part is one of these keys.
	 */
	static Hashtable geneHT;
	/**
	 * Filled with uppercased lines by exceptionListInput, each mapped to 1.
	 */
	static Hashtable excHT;
	static aaTransTools aaTool = new aaTransTools();

	
	/**
	 * Prints the isTNTwithSpace verdict for sample spaced forms; it needs no loaded lists because
	 * that check uses only aaTransTools and mutationDivider.
	 */
	public static void main (String[] args) throws IOException{
		String tempStr = "C10H";
		System.out.println(divideMut.isTNTwithSpace(tempStr));
		tempStr = "A 10 T";
		System.out.println(divideMut.isTNTwithSpace(tempStr));
		tempStr = "Thr182 with proline";
		System.out.println(divideMut.isTNTwithSpace(tempStr));
		tempStr = "Leu73 for Ala";
		System.out.println(divideMut.isTNTwithSpace(tempStr));
		tempStr = "W 58A";
		System.out.println(divideMut.isTNTwithSpace(tempStr));
		tempStr = "Arg 10 Thr";
		System.out.println(divideMut.isTNTwithSpace(tempStr));
		tempStr = "Ala148 Thr";
		System.out.println(divideMut.isTNTwithSpace(tempStr));

	}

	// Recursively processes the text inside the first bracket pair, otherwise splits gene and mutation parts
	public static String textProcess(String inputText){
		String processingText = inputText;
		System.out.println("Input : "+inputText);
		
		// Only the first "(" and the first ")" are used; if the first ")" comes before the first
		// "(", the whole text goes to geneMutDivider instead.
		if (inputText.contains("(") && inputText.contains(")") && 
				inputText.indexOf("(") < inputText.indexOf(")")){
			
			String newTextInBr = inputText.substring(inputText.indexOf("(")+1, inputText.indexOf(")"));
			
			// Both brackets are kept and only the text between them is replaced, so "KRAS
			// (BRAFV600E) x" becomes "KRAS (BRAF V600E) x" when BRAF is in geneHT, while text
			// outside the brackets is left as is.
			processingText = 
					inputText.substring(0, inputText.indexOf("(")+1) + 						
					textProcess(newTextInBr) + 
					inputText.substring(inputText.indexOf(")"), inputText.length());
			
		}else{
			processingText = geneMutDivider(processingText);
		}
		
		return processingText;
		
	}

	public static void exceptionListInput(String excFileAddr) throws IOException{


		BufferedReader inputFileData = null;

		inputFileData = new BufferedReader(new FileReader(excFileAddr));

		String strLine="";

		// The loop ends once ready() reports no more buffered input; every line, blank ones
		// included, is uppercased, and a repeated line just overwrites the same key.
		while (inputFileData.ready()){

			strLine = inputFileData.readLine().toUpperCase();
			excHT.put(strLine,1);
		}
		inputFileData.close();

	}

	public static void geneListInput(String geneFileAddr) throws IOException{


		BufferedReader inputFileData = null;

		inputFileData = new BufferedReader(new FileReader(geneFileAddr));

		String strLine="";

		// Lookups in geneMutDivider compare against these uppercased keys as given, so a gene part
		// in lower case does not match.
		while (inputFileData.ready()){

			strLine = inputFileData.readLine().toUpperCase();
			geneHT.put(strLine,1);
		}
		inputFileData.close();

	}

	/**
	 * Returns a run of underscores as long as the input: "BRAF" gives "____" and an empty string
	 * gives "".
	 */
	public static String eraseWords(String textInput){
		
		String erasedWord = "";
		for (int i = 0; i< textInput.length(); i++){
			erasedWord+="_";
		}
		
		return erasedWord;
		
	} 
	
	
	/**
	 * Prints the first tab-separated column of each uppercased line when it divides into exactly
	 * three parts, with a first part under 3 characters, a last part under 4 and no hyphen; for
	 * "V600E" it prints "V600E", "V|600|E" and 3.
	 */
	public static void fileInputOld(String fileInputAddr) throws IOException{


		BufferedReader inputFileData = null;


		inputFileData = new BufferedReader(new FileReader(fileInputAddr));

		String strLine="a";

		System.out.println("====START====");
		while (inputFileData.ready()){
			strLine = inputFileData.readLine().toUpperCase();

				String tempStr = strLine.split("\t")[0]; 
				String tempStrDiv = mutationDivider(tempStr);
				String[] tempStrArray = tempStrDiv.split("\\|"); 
				
				if (tempStrArray.length == 3 && tempStrArray[0].length()<3 && tempStrArray[2].length()<4 && !tempStr.contains("-")){

					System.out.println( tempStr+ "\t" + tempStrDiv + "\t" + tempStrArray.length);
				
			}
				
		}
		return;
	}	

	
	/**
	 * Returns "gene mutation" with a space inserted, or the input unchanged when it is not
	 * TNT-shaped, when the gene part would be shorter than the substituted residue, or when the
	 * gene part is not in geneHT. For "BRAFV600E" the parts are BRAFV, 600 and E, so the last
	 * letter of BRAFV is cut off as V, giving "BRAF V600E".
	 */
	public static String geneMutDivider(String geneMutStr){
		
		if (isTNT(geneMutStr)){

			String geneMutStrDiv = mutationDivider(geneMutStr);
			String[] splitGeneMutStr = geneMutStrDiv.split("\\|");
			String tempGenePart = "";
			String tempMutPart = "";
			String tempGeneDivPartA = "";
			String tempGeneDivPartB = "";

			// The gene-bearing part must be at least as long as the substituted residue, otherwise
			// the substring cut below would have a negative end.
			if((splitGeneMutStr[splitGeneMutStr.length-3].length() - splitGeneMutStr[splitGeneMutStr.length-1].length()) < 0){
				return geneMutStr;
			}else{
				// The tail of the gene part, as long as the substituted residue, is taken as the original residue
				tempGeneDivPartA = splitGeneMutStr[splitGeneMutStr.length-3].substring(0, splitGeneMutStr[splitGeneMutStr.length-3].length() - splitGeneMutStr[splitGeneMutStr.length-1].length());
				tempGeneDivPartB = splitGeneMutStr[splitGeneMutStr.length-3].substring(splitGeneMutStr[splitGeneMutStr.length-3].length() - splitGeneMutStr[splitGeneMutStr.length-1].length(), splitGeneMutStr[splitGeneMutStr.length-3].length());
				tempMutPart = tempGeneDivPartB+splitGeneMutStr[splitGeneMutStr.length-2]+splitGeneMutStr[splitGeneMutStr.length-1];

				// Parts before the last three are joined back into the gene name: "ABC1D2E"
				// divides into ABC, 1, D, 2, E, so the mutation is D2E and the gene part is ABC1
				// followed by an empty remainder.
				if (splitGeneMutStr.length > 3){
					for (int i=0; i<splitGeneMutStr.length -3;i++){
						tempGenePart += splitGeneMutStr[i];
					}
					tempGenePart += tempGeneDivPartA;
				}else{
					tempGenePart = tempGeneDivPartA;
				}

				if (geneHT.containsKey(tempGenePart)){

					return tempGenePart+" "+tempMutPart;
				}else{
					return geneMutStr;
				}
			} 
		}else{
			return geneMutStr;
		}
	}
	
	/**
	 * Accepts a single token whose divided form has more than two parts and ends in a non-digit
	 * part, after removing one trailing "." or "," and one pair of outer brackets; "V600E" passes,
	 * while "V600" (two parts) and "V-600E" (hyphen) fail.
	 */
	public static boolean isTNT(String inputWordTNT){
		String tempInputWordTNT = inputWordTNT;
		if (inputWordTNT.endsWith(".")||inputWordTNT.endsWith(",")){
			tempInputWordTNT = tempInputWordTNT.substring(0, tempInputWordTNT.length()-1);
		}
		
		if (tempInputWordTNT.startsWith("(") && tempInputWordTNT.endsWith(")")){
			tempInputWordTNT = tempInputWordTNT.substring(1, tempInputWordTNT.length() -1);
		}
		
		
		for (int i=0; i<tempInputWordTNT.length() ; i++){
			char tempChar = tempInputWordTNT.charAt(i);

			// Only ASCII digits and letters are allowed; any other character, a space included,
			// rejects the token.
			if ((tempChar>47 && tempChar<58)|| (tempChar>64 && tempChar<91)|| (tempChar>96 && tempChar<123)){

			}else{
				return false;
			}
		}
		
		String afterInputWord = mutationDivider(tempInputWordTNT);
		String[] splitAfterInputWord = afterInputWord.split("\\|");

		String tempStr = splitAfterInputWord[splitAfterInputWord.length-1];
			
		if (splitAfterInputWord.length > 2){
			if (!isNum(tempStr.charAt(0))){
				return true;
			}
		}

		return false;
	}

	/**
	 * Spaced counterpart of isTNT: the token must contain a space, hold only ASCII letters, digits
	 * and spaces, and still divide into more than two parts ending in a letter part.
	 */
	public static boolean isTNTwithSpace(String inputWordTNT){
		
		String tempInputWordTNT = inputWordTNT;
		

		// The three alternating strip steps remove up to three ".", "," or " " characters from
		// each end, so ". (W 58A), " is reduced to "(W 58A)" before the bracket check strips it to
		// "W 58A".
		if (tempInputWordTNT.endsWith(".")||tempInputWordTNT.endsWith(",") || tempInputWordTNT.endsWith(" ")){
			tempInputWordTNT = tempInputWordTNT.substring(0, tempInputWordTNT.length()-1);
		}
		

		if (tempInputWordTNT.startsWith(".")||tempInputWordTNT.startsWith(",") || tempInputWordTNT.startsWith(" ")){
			tempInputWordTNT = tempInputWordTNT.substring(1, tempInputWordTNT.length());
		}
		

		if (tempInputWordTNT.endsWith(".")||tempInputWordTNT.endsWith(",") || tempInputWordTNT.endsWith(" ")){
			tempInputWordTNT = tempInputWordTNT.substring(0, tempInputWordTNT.length()-1);
		}
		

		if (tempInputWordTNT.startsWith(".")||tempInputWordTNT.startsWith(",") || tempInputWordTNT.startsWith(" ")){
			tempInputWordTNT = tempInputWordTNT.substring(1, tempInputWordTNT.length());
		}
		

		if (tempInputWordTNT.endsWith(".")||tempInputWordTNT.endsWith(",") || tempInputWordTNT.endsWith(" ")){
			tempInputWordTNT = tempInputWordTNT.substring(0, tempInputWordTNT.length()-1);
		}
		

		if (tempInputWordTNT.startsWith(".")||tempInputWordTNT.startsWith(",") || tempInputWordTNT.startsWith(" ")){
			tempInputWordTNT = tempInputWordTNT.substring(1, tempInputWordTNT.length());
		}
		


		if (tempInputWordTNT.startsWith("(") && tempInputWordTNT.endsWith(")")){
			tempInputWordTNT = tempInputWordTNT.substring(1, tempInputWordTNT.length() -1);
		}

		if (tempInputWordTNT.length()<4){
			return false;
		}

		// A token that both starts and ends with three characters accepted by aaTransTools.isAA is
		// rejected here, before any space test.
		if (aaTransTools.isAA(tempInputWordTNT.substring(0,3)) && aaTransTools.isAA(tempInputWordTNT.substring(tempInputWordTNT.length()-3, tempInputWordTNT.length()))){
			return false;
		}

		// Spaced phrases joined by these words, such as "Thr182 with proline", are rejected.
		if (tempInputWordTNT.contains(" to ")|| tempInputWordTNT.contains(" of ")||tempInputWordTNT.contains(" in ")||tempInputWordTNT.contains(" with " )||tempInputWordTNT.contains(" at ")||tempInputWordTNT.contains(" into ") ||tempInputWordTNT.contains(" by ")){
			return false;
		}

		// Tokens without a space, such as "C10H", are left to isTNT and return false here.
		if (tempInputWordTNT.contains(" ")){

			for (int i=0; i<tempInputWordTNT.length() ; i++){
				char tempChar = tempInputWordTNT.charAt(i);

				if ((tempChar>47 && tempChar<58)|| (tempChar>64 && tempChar<91)|| (tempChar>96 && tempChar<123) || tempChar == ' '){

				}else{
					return false;
				}

			}

			String[] splitBySpace = tempInputWordTNT.split(" ");

			if (splitBySpace.length > 3 ){
				System.out.println("Long");
				return false;
			}

			// Three space-separated words are rejected when the last is X or STOP, or when the
			// first and last have the same length, so "A 10 T" cannot pass.
			if (splitBySpace.length == 3){
				if (splitBySpace[2].toUpperCase().contentEquals("X") || splitBySpace[2].toUpperCase().contentEquals("STOP") ){
					return false;
				}

				if (splitBySpace[0].length() == splitBySpace[2].length() ){
					return false;
				}
			}

			// For "W 58A", mutationDivider gives "W |58|A": spaces stay attached to the part
			// before them, there are three parts and the last starts with A, so the result is
			// true.
			String afterInputWord = mutationDivider(tempInputWordTNT);
			String[] splitAfterInputWord = afterInputWord.split("\\|");
			String tempStr = splitAfterInputWord[splitAfterInputWord.length-1];

			if (splitAfterInputWord.length > 2){
				if (!isNum(tempStr.charAt(0))){
					return true;
				}
			}

		}else{
			return false;
		}
		return false;

	}



	/**
	 * True only for the ASCII digits 0 to 9.
	 */
	public static boolean isNum (char inputChar){

		if (inputChar>47&&inputChar<58){
			return true;
		}else{

			return false;
		}

	}

	// Inserts "|" wherever the text switches between digits and letters
	public static String mutationDivider (String mutationName){
		
		// One pair of outer brackets is removed first, so "(V600E)" divides like "V600E".
		String tempMutationName = mutationName;
		
		if (tempMutationName.startsWith("(") && tempMutationName.endsWith(")")){
			tempMutationName = tempMutationName.substring(1, tempMutationName.length() -1);
		}
		
		// dividedName stays null for an empty input, and that null is what the method then
		// returns.
		String dividedName = null;
		Boolean isNumber = null;

		for (int i = 0; i< tempMutationName.length(); i++){
			char tempChar = tempMutationName.charAt(i);

			// The first character only sets the letter/digit state; for "BRAFV600E" the later
			// switches give "BRAFV|600|E".
			if (i==0){
				if(tempChar>47&&tempChar<58){
					isNumber = true;
				}else if(tempChar>64&&tempChar<91){
					isNumber = false;
				}else if(tempChar>96&&tempChar<123){
					isNumber = false;
				}else{
					System.out.println("What is This??? ==>"+tempChar);
				}
				dividedName = String.valueOf(tempChar);
			}else{
				if(tempChar>47&&tempChar<58){
					if (!isNumber){
						dividedName += "|" + tempChar;
					}else{
						dividedName += tempChar;
					}
					isNumber = true;
				}else if(tempChar>64&&tempChar<91){
					if(isNumber){
						dividedName += "|" + tempChar;
					}else{
						dividedName += tempChar;
					}				
					isNumber = false;
					
				}else if(tempChar>96&&tempChar<123){
					if(isNumber){
						dividedName += "|" + tempChar;
					}else{
						dividedName += tempChar;
					}					
					isNumber = false;
				}else{
					// Characters that are neither letters nor digits are appended without changing
					// the state, so they never start a new part.
					dividedName += tempChar;
				}

			}
		}
		return dividedName;		
	}

}
