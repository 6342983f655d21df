import Tools.aaTransTools;
import Tools.blosumTest;
import Tools.divideMut;
import Tools.exceptionListCheck;

public class mutTextProcess {
	static aaTransTools aaTool;
	static exceptionListCheck exCheck;
	static divideMut divMut;
	static blosumTest bloCheck;
	
	public static void mutProcInit(){
		//initialize exception list and BLOSUM data
		exceptionListCheck.exceptionInit();
		blosumTest.blosumInit();
	}
	//double check exception -- wild name and mut name.
	public static String isMutOkay(String mutTextInput){
		String returnStr = "^OKAY^";
		/** Check flow
		 * ""          ==>  Error Code : <mutTextEmpty>
		 * not3Block   ==>  Error Code : <BLOCK SIZE ERROR>
		 *  = 3        ==>  aa - num - aa   
		 * 
		*Step.1
			If  not Blank, then do below
			
		* Step.2
			1) prefix cut 
			2) SUB cut
			3) divide mutation text without delimiter
		Step.3
			1) less than 2 blocks => error
			2) intron, exon with numeric position => error
			3) empty position => error
			
		* Step.4
			1) block size != 3 => error
		Step.5
			1) aa not aa => error
		Step.6
			1) wt == mt => error
		Step.7
			1) gene exception list pass?
			2) blosum test pass?
			return
		*/
		//Step.1
		if(mutTextInput.contentEquals("")){
			return "<mutTextEmpty>";
		}
		
		
		//Step.2
		String procText = mutTextInput;
		if(procText.startsWith("p|") || procText.startsWith("g|")){
			procText = procText.substring(2, procText.length());
		}
		if(procText.startsWith("|") ){
			procText = procText.substring(1, procText.length());
		}
		// "|SUB|" is removed before "SUB|", so a leading pipe does not remain.
		if(procText.contains("|SUB|")){
			procText = procText.replace("|SUB|", "");
		}
		if(procText.contains("SUB|")){
			procText = procText.replace("SUB|", "");
		}
		
		if(!procText.contains("|")){	//no delimiter, e.g. P64H, so divide into wild|pos|mut
			procText = divideMut.mutationDivider(procText);
		}
		
		//Step.3
		String[] splitProcText = procText.split("\\|");
		if(splitProcText.length < 2){
			System.out.println("In the input file, " + "\n \"" + procText + "\"\n is weird. ");
			return ": " + procText + " <Not enough information>";
		}
		
		// A numeric or missing intron or exon position, such as "intron 5" or "intron ", is
		// rejected.
		if(splitProcText[1].contains("intron ") || splitProcText[1].contains("exon ")){
			 String[] splitTempIT= splitProcText[1].split(" ", -1);
			 if(isNumLong(splitTempIT[1])){
				 return ": " + procText + " <Not enough information>";
			 }
		}
		else if( splitProcText[1].contentEquals("")){
			return ": " + procText + " <Not enough information>";
		}
		
		//Step.4
		// if..splitProcText is not [w|n|m]
		if(splitProcText.length != 3){
			return "<BLOCK SIZE ERROR>";
		}
		
		//Step.5
		String partW = aaTransTools.aaTrans(splitProcText[0]);
		String partN = splitProcText[1];
		String partM = aaTransTools.aaTrans(splitProcText[2]);
		String reProcText = partW + partN + partM;
		
		//Any lengths = 1 but AA or NOT
		if(partW.length() == 1 && !aaTransTools.isAA(partW)){
			return "<" + partW + " is Not AA" + ">"; 
		}
		if(partM.length() == 1 && !aaTransTools.isAA(partM)){
			return "<" + partM + " is Not AA" + ">"; 
		}
		
		//Step.6
		//Case of id is same as wtype and mtype
		if(partW.contentEquals(partM)){		//EX) D36D	==>	RETURN "D ==> D"
			return partW + " ==> " + partM;
		}
		
		//Step.7
		//		1) gene exception list pass?
		//		2) blosum test pass?
		
		if(exceptionListCheck.inExceptionList(reProcText)){
			return reProcText + " is in the Exception List";
		}
		// The BLOSUM check runs only when both sides are amino acids.
		if(aaTransTools.isAA(partW) && aaTransTools.isAA(partM)){
			if(!blosumTest.blosumTest(partW, partM)){
				return "Blosum test failed : " + partW + " ==> " + partM;
			}
		}
		
		return returnStr;
		
	}

	/**
	 * Returns true only when every character is an ASCII digit; character codes 48 to 57 are '0'
	 * to '9'. An empty string returns true.
	 */
	private static boolean isNumLong(String inputStrNum) {
		for(int i=0;i<inputStrNum.length();i++){
			char inputChar = inputStrNum.charAt(i);
			 if(! (inputChar > 47 && inputChar < 58) ) return false;
		}
		return true;
	}
	
	private static boolean isNum(char inputChar) {
		 if( (inputChar > 47 && inputChar < 58) ) return true;
		 else return false;
	}
	private static boolean isNum(String inputStrNum) {
		for(int i=0;i<inputStrNum.length();i++){
			char inputChar = inputStrNum.charAt(i);
			 if(! (inputChar > 47 && inputChar < 58) ) return false;
		}
		return true;
	}
}
