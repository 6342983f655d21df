import Tools.exceptionListCheck;

public class orgTextProcess {

	// Original text in the exception lists (cell lines, gene names, others) ==> removed
	public static String isOrgOkay(String orgTextInput){
		// Exception keys are upper-cased on load
		if(exceptionListCheck.inExceptionList(orgTextInput.toUpperCase())){
			return orgTextInput + " is in the Exception List";
		}
		// The same pass marker isMutOkay returns; any other result carries the reason.
		return "^OKAY^";
	}
}
