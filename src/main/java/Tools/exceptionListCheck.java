/*
 * Loads three fixed list files from ./files into one shared table of uppercased lines and answers
 * whether a text is one of them. exceptionInit calls exceptionListInput for each file, reporting
 * and skipping any that fails so the others still load. inExceptionList needs that table to exist,
 * so a loader must run first.
 */
package Tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;

public class exceptionListCheck {
	
	
	/**
	 * Keys are uppercased lines from every loaded file, each mapped to "ExceptionList"; it stays
	 * null until exceptionListInput first runs.
	 */
	static Hashtable excHT;
	
	public static void main (String[] args){
		
		exceptionInit();
	
	}
	
	/**
	 * Exact key match, so the caller must pass text already uppercased to match a loaded line.
	 */
	public static boolean inExceptionList(String mutText){

		if (excHT.containsKey(mutText)){
			return true;
		}
		return false;
	}
	
	public static void exceptionInit(){
		String excListAddr = "./files/otherExceptionList.txt";
		String geneExcListAddr = "./files/xref(gene)_edit_New.txt";
		String cellLineExcListAddr = "./files/CellLineNames_Edit.txt";
		
		try {
			exceptionListInput(excListAddr);
		} catch (IOException e) {
			System.out.println("Can't find "+excListAddr);
			e.printStackTrace();
		}
		try {
			exceptionListInput(geneExcListAddr);
		} catch (IOException e) {
			System.out.println("Can't find "+geneExcListAddr);
			e.printStackTrace();
		}
		try {
			exceptionListInput(cellLineExcListAddr);
		} catch (IOException e) {
			System.out.println("Can't find "+cellLineExcListAddr);
			e.printStackTrace();
		}
	
	}
	
	public static void exceptionListInput(String excFileAddr) throws IOException{
		
		// Created once so that every loaded list is kept
		if (excHT == null){
			excHT = new Hashtable();
		}
		BufferedReader inputFileData = null;

		inputFileData = new BufferedReader(new FileReader(excFileAddr));

		String strLine="";

		// Each line, blank ones included, is added; a line present in several files keeps a single
		// entry.
		while (inputFileData.ready()){

			strLine = inputFileData.readLine().toUpperCase();
			excHT.put(strLine,"ExceptionList");
		}
		inputFileData.close();

	}
	

	
	

}
