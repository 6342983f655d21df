import Tools.aaTransTools;
import Tools.divideMut;

public class org2mutProcess {

	// Rebuilds wild|position|mutant from the mutation, using the original text
	public static String orgToMutProcess(String orgText, String mutText){
		String procText = mutText;
		if(procText.contains("SUB|")){
			// Drops everything through "SUB|" (4 chars), e.g. "p|SUB|V|600|E" becomes "V|600|E".
			procText = procText.substring(procText.indexOf("SUB|") + 4);
		}
		if(!procText.contains("|")){	//no delimiter, e.g. C110T
			procText = divideMut.mutationDivider(procText);
		}
		// Needs at least three fields; fewer throws ArrayIndexOutOfBoundsException.
		String[] splitProcText = procText.split("\\|");
		String partW = aaTransTools.aaTrans(splitProcText[0]);
		String partN = splitProcText[1];
		String partM = aaTransTools.aaTrans(splitProcText[2]);

		// "Ala for Val600": the residue after "for" is the replaced one
		int forIndex = orgText.toUpperCase().indexOf(" FOR ");
		if(forIndex >= 0){
			// Plus 5 skips " FOR ".
			String afterFor = orgText.substring(forIndex + 5).trim();
			int aaEnd = 0;
			while(aaEnd < afterFor.length() && Character.isLetter(afterFor.charAt(aaEnd))){
				aaEnd++;
			}
			// Swaps only when the word after "for" is still the mutant, so input already in
			// wild|position|mutant order stays as it is.
			if(aaTransTools.aaTrans(afterFor.substring(0, aaEnd)).equalsIgnoreCase(partM)){
				String tempAA = partW;
				partW = partM;
				partM = tempAA;
			}
		}

		// "c.-35G>A", "c.*110C>T": the mark before the position is kept; "Arg-175-His" is a joiner
		String[] marks = {"-", "+", "*"};
		for(String mark : marks){
			int markIndex = orgText.indexOf(mark + partN);
			// In "c.-35" the mark follows '.', so it is kept; in "Arg-175" it follows 'g', so it
			// is not. Only the first mark found is added.
			if(markIndex == 0 || (markIndex > 0 && !Character.isLetterOrDigit(orgText.charAt(markIndex - 1)))){
				partN = mark + partN;
				break;
			}
		}

		return partW + "|" + partN + "|" + partM;
	}
}
