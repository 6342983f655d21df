package Tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

public class blosumTest {

	// wild + mutant (e.g. "WC") ==> PAM140 score
	static Hashtable<String, Integer> scoreHT = new Hashtable<String, Integer>();

	/**
	 * Header row of residue letters, then one row a residue, its letter first.
	 * A missing file is reported and the run goes on.
	 */
	public static void blosumInit(){
		String pamAddr = "./files/PAM140.txt";
		try {
			BufferedReader inputFileData = new BufferedReader(new FileReader(pamAddr));
			// Column letters come from the header; the row letter is splitLine[0], hence the
			// offset of one in header[i - 1].
			String[] header = inputFileData.readLine().trim().split("\\s+");
			String strLine = "";
			while ((strLine = inputFileData.readLine()) != null){
				String[] splitLine = strLine.trim().split("\\s+");
				for(int i = 1; i < splitLine.length; i++){
					// Row W, column C is stored under "WC", wild letter first.
					scoreHT.put(splitLine[0] + header[i - 1], Integer.parseInt(splitLine[i]));
				}
			}
			inputFileData.close();
		} catch (IOException e) {
			// A missing file leaves scoreHT empty, so every pair passes blosumTest.
			System.out.println("Can't find " + pamAddr);
			e.printStackTrace();
		}
	}

	// Fails only the rarest substitutions: a score lower than -4
	public static boolean blosumTest(String wildAA, String mutAA){
		Integer score = scoreHT.get(wildAA.toUpperCase() + mutAA.toUpperCase());
		// Pairs absent from the table, such as non-letters, pass.
		if(score == null){
			return true;
		}
		// Exactly -4 passes; -5 fails.
		return score >= -4;
	}
}
