/*
 * Filters a tab-separated file of variant rows one row at a time, keeping or dropping each
 * substitution row by checks on its original text and mutation text. main reads the -i, -o and
 * format options, loads the exception list and BLOSUM data through mutTextProcess.mutProcInit,
 * opens the shared print_writer with writeInit, and then streams the input through
 * fileInputAndProcessByLine. That method picks the columns by format (STD, TMVAR or EMU) and asks
 * orgTextProcess and mutTextProcess whether each text is "^OKAY^". Kept rows go to print_writer,
 * and their mutation columns are rewritten when the original text holds '-', '+', '*' or " for ".
 * Dropped rows are only reported on standard output.
 */
import Tools.aaTransTools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

public class execution {


	/**
	 * Output writer shared by the methods below; it stays null until writeInit runs, so writeInit
	 * must come before fileInputAndProcessByLine, as main orders them.
	 */
	static PrintWriter print_writer;
	static mutTextProcess mutProc;
	static orgTextProcess orgProc;
	static org2mutProcess o2mProc;
	static aaTransTools aaTool;

	public static void main(String[] args){
		String inputFileAddr = inputCheck(args);
		String outputFileAddr = outputCheck(args);
		String fileType = fileTypeCheck(args);
		
		// A missing folder or file only prints a notice; the run still goes on to load data and
		// process the input.
		if(! requiredFileChecking())	System.out.println("Please check files folder.");
		mutTextProcess.mutProcInit();
		
		writeInit(outputFileAddr);
		fileInputAndProcessByLine(inputFileAddr, fileType);
	}

	/**
	 * Returns the argument after the first argument containing "-i"; that path must exist, or the
	 * program exits with status 1. The loop stops one short of the end, so a "-i" given as the
	 * last argument is not seen, and "NONAME" is returned after a notice.
	 */
	private static String inputCheck(String[] inputArgs) {
		String tempInputFileAddr = "NONAME";
		
		for(int i = 0; i< inputArgs.length -1; i++ ){
			if(inputArgs[i].contains("-i") && (i+1 < inputArgs.length )){
				if(isFileOkay(inputArgs[i+1])){
					tempInputFileAddr = inputArgs[i+1];
					break;
				}
				else{
					System.out.println(inputArgs[i+1] + " is a wrong input file address. Please check again!");
					System.out.println("Terminating the program.");
					System.exit(1);
				}
			}
		}
		
		if(tempInputFileAddr.contentEquals("NONAME")){
			System.out.println("No input file option. You need to add input file addr followed by \"-i\". ");
		}
		
		return tempInputFileAddr;
	}

	/**
	 * Takes the output path from the argument after the first one containing "-o" or "-O". A path
	 * that does not exist yet is created empty by opening it in append mode and closing it at
	 * once, while an existing path is used as is. Without such an option the path is the -i
	 * argument plus "_PostProcessed.txt", so "in.tsv" becomes "in.tsv_PostProcessed.txt". With
	 * neither option the result is "NONAME".
	 */
	private static String outputCheck(String[] inputArgs) {
		String tempOutputFileAddr = "NONAME";
		for(int i =0 ; i < inputArgs.length - 1; i++){
			if(inputArgs[i].contains("-o") || inputArgs[i].contains("-O")){
				if(! (i+1 < inputArgs.length )){
					tempOutputFileAddr = inputArgs[i+1];
					break;
				}
				else if(! isFileOkay(inputArgs[i+1])){
					tempOutputFileAddr = inputArgs[i+1];
					File outputFile = new File(tempOutputFileAddr);
					BufferedWriter buf_writer = null;
					try {
						buf_writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(outputFile, true)));
					} catch (FileNotFoundException e) {
						System.out.println("Output File Error!!");
						e.printStackTrace();
						System.out.println("Terminating the program.");
						System.exit(1);
					}

					PrintWriter print_writerLog = new PrintWriter(buf_writer, true);
					print_writerLog.close();
					
					break;
				}
				else{
					tempOutputFileAddr = inputArgs[i+1];
					break;
				}
			}
		}
		if(tempOutputFileAddr.contentEquals("NONAME")){
			for(int i =0 ; i < inputArgs.length - 1; i++){
				if(inputArgs[i].contains("-i") && (i+1 < inputArgs.length )){
					tempOutputFileAddr = inputArgs[i+1]+ "_PostProcessed.txt";
					break;
				}
			}
		}

		return tempOutputFileAddr;
	}

	

	/**
	 * Scans every argument case-insensitively and stops at the first one holding "-TMVAR", "-EMU"
	 * or "-STD"; within one argument TMVAR is tested before EMU, and EMU before STD. With no match
	 * the result stays "UNKNOWN", and fileInputAndProcessByLine then prints "File Type is
	 * Missing." for each data row and copies that row unchanged.
	 */
	private static String fileTypeCheck(String[] inputArgs) {
		String tempFileType = "UNKNOWN";
		
		// To check additional options
		for(int i = 0; i< inputArgs.length ; i++ ){
			
			if(inputArgs[i].toUpperCase().contains("-TMVAR")){
				System.out.println("Input File is tmVar Format File.");
				tempFileType = "TMVAR";
				break;
			}
			else if(inputArgs[i].toUpperCase().contains("-EMU")){
				System.out.println("Input File is EMU Format File.");
				tempFileType = "EMU";
				break;
			}
			else if(inputArgs[i].toUpperCase().contains("-STD")){
				System.out.println("Input File is STD Format File.");
				tempFileType = "STD";
				break;
			}
			
		}
		if(tempFileType.contentEquals("UNKNOWN")){
			System.out.println("Input File is Standard File.");
		}

		return tempFileType;
	}

	/**
	 * Checks the folder and then the four data files in a fixed order, returning false at the
	 * first one missing, so only that one is reported.
	 */
	private static boolean requiredFileChecking() {
		String fileFolderPath = "./files";
		File clsFolder = new File(fileFolderPath);
		if(!clsFolder.exists()){
			System.out.println("\"./files\"folder is not found");
			System.out.println("\"./files\"folder with input files are required for running the program.");
			return false;
		}

		//BLOSUM concerned file
		String fileBloPath = "./files/PAM140.txt";

		//Exception List file
		String fileCellLinePath = "./files/CellLineNames_Edit.txt";
		String fileGeneNamePath = "./files/xref(gene)_edit_New.txt";
		String fileExceptionNamePath = "./files/otherExceptionList.txt";

		File clsBlo = new File(fileBloPath);
		if(!clsBlo.exists()){
			System.out.println(fileBloPath + " file is not found");
			System.out.println(fileBloPath + " file is required for running the program.");
			return false;
		}
		
		File clsCellLine = new File(fileCellLinePath);
		if(!clsCellLine.exists()){
			System.out.println(fileCellLinePath + " file is not found");
			System.out.println(fileCellLinePath + " file is required for running the program.");
			return false;
		}

		File clsGene = new File(fileGeneNamePath);
		if(!clsGene.exists()){
			System.out.println(fileGeneNamePath + " file is not found");
			System.out.println(fileGeneNamePath + " file is required for running the program.");
			return false;
		}

		File clsException = new File(fileExceptionNamePath);
		if(!clsException.exists()){
			System.out.println(fileExceptionNamePath + " file is not found");
			System.out.println(fileExceptionNamePath + " file is required for running the program.");
			return false;
		}

		return true;
	}

	/**
	 * Writes through print_writer in input order, so writeInit must already have run; if the input
	 * can't be opened, a notice is printed and no rows are written.
	 */
	public static void fileInputAndProcessByLine(String stdInputFileAddr, String inputFileType){
		BufferedReader inputFileData = null;

		//I/O file define and initialize
		try {
			inputFileData = new BufferedReader(new FileReader(stdInputFileAddr));
		} catch (FileNotFoundException e1) {
			System.out.println("Can't find " + stdInputFileAddr);
			e1.printStackTrace();
			return;
		}

		try {
			// Loops while the reader reports buffered or ready input.
			while(inputFileData.ready()) {
				String strLine = inputFileData.readLine();
				if(strLine.startsWith("PMID\t") || strLine.startsWith("pmid\t")){	//if strLine is first line prefix("PMID  PMID  VAR")
					print_writer.println(strLine);
					continue;
				}
				else{
					String[] splitStrLine = strLine.split("\t", 100); //limit keeps trailing empty fields
					// orgText and mutText start as "_", so a row for which the format branch picks
					// no columns still counts as having mutation text and is copied at the end.
					String orgText = "_";
					String mutText = "_";
					String frontPart = "";
					Boolean isSub = false;
					
					if(inputFileType.contentEquals("STD")){	
						// Eight or more columns are needed; a "var" SUB row needs nine, else it
						// passes as it is.
						if(splitStrLine.length >= 8 ){
							// In a "var" row with a ninth column and SUB in column 7, the texts
							// sit one column further right: original text from column 4 and
							// mutation from column 8. Otherwise columns 3 and 7 are used.
							if(splitStrLine[1].toLowerCase().contentEquals("var")){
								if(splitStrLine.length > 8 && splitStrLine[7].contains("SUB")){
									isSub = true;
									orgText = splitStrLine[4];
									mutText = splitStrLine[8];
								}
								else{
									orgText = splitStrLine[3];
									mutText = splitStrLine[7];
									isSub = false;
								}
							}
							else{
								// Other rows read columns 3 and 7 either way; column 6 only
								// decides whether the row is checked as a substitution.
								if(splitStrLine[6].contains("SUB")){
									isSub = true;
									orgText = splitStrLine[3];
									mutText = splitStrLine[7];
								}
								else{
									orgText = splitStrLine[3];
									mutText = splitStrLine[7];
									isSub = false;
								}
							}
						}
					}
					else if(inputFileType.contentEquals("TMVAR")){
						if(splitStrLine.length > 5){
							if(splitStrLine[5].contains("SUB|")){
								isSub = true;
								orgText = splitStrLine[3];
								//split [5], "SUB|" ............................ get mutText
								frontPart = splitStrLine[5].substring(0, splitStrLine[5].indexOf("SUB|") + 4);
								// frontPart keeps everything up to and including "SUB|" so that it
								// can be put back when the column is rebuilt; for "p|SUB|P|64|H",
								// frontPart is "p|SUB|" and mutText is "P|64|H".
								mutText = splitStrLine[5].replace(frontPart, "");
							}
							else{
								isSub = false;
							}
						}
					}
					else if(inputFileType.contentEquals("EMU")){
						// A row shorter than eight columns passes as it is.
						if(splitStrLine.length > 7 && splitStrLine[4].contentEquals("MISSENSE")){
							isSub = true;
							orgText = splitStrLine[2];
							// Builds wild|position|mutant from columns 5, 7 and 6, in that order,
							// so the position is the middle block, as isMutOkay expects.
							mutText = aaTransTools.aaTrans(splitStrLine[5]) + "|" + splitStrLine[7] + "|" + aaTransTools.aaTrans(splitStrLine[6]);

						}
						else{
							isSub = false;
						}
					}
					else{
						System.out.println("File Type is Missing.");
					}
					
					// A substitution with empty original text is judged on the mutation alone, and
					// any result other than "^OKAY^" drops the row.
					if(isSub && orgText.contentEquals("")){
						String resultMutProc = mutTextProcess.isMutOkay(mutText);
						if(resultMutProc.contentEquals("^OKAY^")){
							print_writer.println(strLine);
						}
						else{
							System.out.println("Removed : " + strLine);
							continue;
						}
					}
					else if(isSub && !mutText.contentEquals("")){
						String resultOrgProc = orgTextProcess.isOrgOkay(orgText);
						String resultMutProc = mutTextProcess.isMutOkay(mutText);
						if(resultOrgProc.contentEquals("^OKAY^")){
							if(resultMutProc.contentEquals("^OKAY^")){
								
								// Original text without '-', '+', '*' or " for " (in any case) is
								// written unchanged; otherwise the mutation column is rebuilt from
								// org2mutProcess.orgToMutProcess(orgText, mutText).
								if(!orgText.contains("-") && !orgText.contains("+") && !orgText.contains("*") && !orgText.toUpperCase().contains(" FOR ")){
									print_writer.println(strLine);
								}else{
	                                // Each field of the rebuilt line is followed by a tab,
	                                // including the last, so the line ends in a tab.
	                                String procStrLine="";
									if(inputFileType.contentEquals("STD")){
									for(int i=0;i<splitStrLine.length;i++){
										if(i==7){
											procStrLine = procStrLine+org2mutProcess.orgToMutProcess(orgText, mutText)+"\t";
										}else{
											procStrLine = procStrLine+splitStrLine[i]+"\t";
										}
									}
									}
									else if(inputFileType.contentEquals("TMVAR")){
										for(int i=0;i<splitStrLine.length;i++){
											if(i==5){
												// frontPart restores the prefix cut off during
												// parsing, so the column keeps its "...SUB|" head.
												procStrLine = procStrLine+frontPart+org2mutProcess.orgToMutProcess(orgText, mutText)+"\t";
											}else{
												procStrLine = procStrLine+splitStrLine[i]+"\t";
											}
										}
									}
									else if(inputFileType.contentEquals("EMU")){
										for(int i=0;i<splitStrLine.length;i++){
											if(i==5){
												// EMU output keeps the input's amino-acid notation.
												// When column 5 was three characters, parts 0 and 2
												// of the pipe-split result go through aaTransTo3,
												// and when it was one character they are written
												// directly. Part 1 always goes to column 7.
												if(splitStrLine[5].length()==3){
													procStrLine = procStrLine+aaTransTools.aaTransTo3(org2mutProcess.orgToMutProcess(orgText, mutText).split("\\|")[0])+"\t";
												}
												else if(splitStrLine[5].length()==1){
													procStrLine = procStrLine+org2mutProcess.orgToMutProcess(orgText, mutText).split("\\|")[0]+"\t";
												}
											}else if(i==6){
												if(splitStrLine[5].length()==3){
													procStrLine = procStrLine+aaTransTools.aaTransTo3(org2mutProcess.orgToMutProcess(orgText, mutText).split("\\|")[2])+"\t";
												}
												else if(splitStrLine[5].length()==1){
													procStrLine = procStrLine+org2mutProcess.orgToMutProcess(orgText, mutText).split("\\|")[2]+"\t";
												}
											}else if(i==7){
												procStrLine = procStrLine+org2mutProcess.orgToMutProcess(orgText, mutText).split("\\|")[1]+"\t";
											}
											else{
												procStrLine = procStrLine+splitStrLine[i]+"\t";
											}
										}
									}
									print_writer.println(procStrLine);
								}
							}
							else{
								System.out.println(":Removed(MUT) ==> "  + strLine);
							}
						}
						else{
							System.out.println(":Removed(ORG) ==> "  + strLine);
						}

					}
					else{
						// Rows that aren't substitutions land here, as do substitution rows that
						// have original text but empty mutation text; a row is kept unless mutText
						// is empty, and then it is dropped without a message.
						if(!mutText.contentEquals("")){
							print_writer.println(strLine);
							}
					}

				}
			}
			inputFileData.close();
		}catch (IOException e) {
			System.out.println("Can't open " + stdInputFileAddr);
			e.printStackTrace();
		}

	}

	/**
	 * The PrintWriter has autoflush on, so each println is pushed through the buffer to the file
	 * as soon as it is written.
	 */
	public static void writeInit(String outputFileAddr){
		File outputFile = new File(outputFileAddr);

		FileWriter file_writer = null;
		try {
			// The output file is overwritten; the program stops when it can't be opened.
			file_writer = new FileWriter(outputFile);
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println("Can't write " + outputFileAddr);
			System.out.println("Terminating the program.");
			System.exit(1);
		}

		BufferedWriter buf_writer = new BufferedWriter(file_writer);

		print_writer = new PrintWriter(buf_writer, true);
	}
	
	
	
	/**
	 * Tests only that the path exists; this serves both to require an existing input and to decide
	 * whether an output file must be created.
	 */
	private static boolean isFileOkay(String fileAddr) {

		File clsFile = new File(fileAddr);
		if(!clsFile.exists()){
			System.out.println(fileAddr + " file is not found");
			System.out.println(fileAddr + " file is required for running the program.");
			return false;
		}

		return true;
	}

}
