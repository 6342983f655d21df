/*
 * End-to-end tests that feed tab-separated rows to execution.main in the -tmvar, -emu and -std
 * formats and compare the output file line by line, showing which rows pass unchanged, which are
 * dropped and which are rewritten with a rebuilt mutation and a trailing tab.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class executionTest {

	/**
	 * TemporaryFolder gives each test a fresh directory, so in.txt can be created anew every time.
	 */
	@Rule
	public TemporaryFolder tempFolder = new TemporaryFolder();

	// Writes the rows, runs the program as from the command line and reads the output file
	private List<String> runExecution(String format, String... rows) throws Exception {
		File input = tempFolder.newFile("in.txt");
		File output = new File(tempFolder.getRoot(), "out.txt");
		Files.write(input.toPath(), List.of(rows));
		execution.main(new String[]{"-i", input.getPath(), "-o", output.getPath(), format});
		return Files.readAllLines(output.toPath());
	}

	@Test
	public void tmvarKeepsRemovesAndRebuilds() throws Exception {
		// An output file left by an earlier run is still the one written
		Files.write(new File(tempFolder.getRoot(), "out.txt").toPath(), List.of("old"));
		List<String> out = runExecution("-tmvar",
				"PMID\tstart\tend\ttext\ttype\tmutation",
				"1\t0\t5\tV600E\tProteinMutation\tp|SUB|V|600|E",
				"1\t0\t4\tW58C\tProteinMutation\tp|SUB|W|58|C",
				"1\t0\t14\tAla for Val600\tProteinMutation\tp|SUB|A|600|V");
		// The header and V600E pass unchanged, W58C is dropped because W to C fails the
		// substitution score check in processTest, and the "for" row becomes V|600|A.
		assertEquals(List.of("PMID\tstart\tend\ttext\ttype\tmutation",
				"1\t0\t5\tV600E\tProteinMutation\tp|SUB|V|600|E",
				"1\t0\t14\tAla for Val600\tProteinMutation\tp|SUB|V|600|A\t"), out);
	}

	@Test
	public void emuKeepsRemovesAndRebuilds() throws Exception {
		List<String> out = runExecution("-emu",
				"1\tBRAF\tV600E\tx\tMISSENSE\tVal\tGlu\t600",
				"1\tTP53\tT47D\tx\tMISSENSE\tThr\tAsp\t47",
				"",
				"1\tBRAF\tAla for Val600\tx\tMISSENSE\tAla\tVal\t600");
		// T47D is dropped and the blank row survives; the Ala-for-Val row swaps its wild and
		// mutant columns to Val, Ala.
		assertEquals(List.of("1\tBRAF\tV600E\tx\tMISSENSE\tVal\tGlu\t600", "",
				"1\tBRAF\tAla for Val600\tx\tMISSENSE\tVal\tAla\t600\t"), out);
	}

	@Test
	public void stdKeepsRemovesAndRebuilds() throws Exception {
		List<String> out = runExecution("-std",
				"1\tvar\tx\tx\tV600E\tx\tx\tSUB\tV600E",
				"1\tvar\tx\tx\tV600E\tx\tx\tSUB",
				"1\tgene\tx\tG6PD\tx\tx\tSUB\tG6PD",
				"1\tgene\tx\tc.*110C>T\tx\tx\tSUB\tC110T");
		// The row lacking a mutation column passes untouched, G6PD is dropped, and C110T is split
		// and given the "*" mark from c.*110C>T.
		assertEquals(List.of("1\tvar\tx\tx\tV600E\tx\tx\tSUB\tV600E",
				"1\tvar\tx\tx\tV600E\tx\tx\tSUB",
				"1\tgene\tx\tc.*110C>T\tx\tx\tSUB\tC|*110|T\t"), out);
	}
}
