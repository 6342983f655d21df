/*
 * Unit tests for the mutation check, the rebuilding of wild|position|mutant from the original
 * text, and the exception-list check of the original text.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class processTest {

	@BeforeClass
	public static void init() {
		// Runs once before all tests, so every isMutOkay call sees the initialized state.
		mutTextProcess.mutProcInit();
	}

	@Test
	public void isMutOkayOutcomes() {
		assertEquals("^OKAY^", mutTextProcess.isMutOkay("V|600|E"));
		assertEquals("^OKAY^", mutTextProcess.isMutOkay("|V|600|E"));
		assertEquals(": V|intron |E <Not enough information>", mutTextProcess.isMutOkay("V|intron |E"));
		assertEquals("<mutTextEmpty>", mutTextProcess.isMutOkay(""));
		// Four blocks instead of three give the size error.
		assertEquals("<BLOCK SIZE ERROR>", mutTextProcess.isMutOkay("V|600|E|1"));
		assertEquals("<X is Not AA>", mutTextProcess.isMutOkay("R|213|X"));
		assertEquals("D ==> D", mutTextProcess.isMutOkay("D|36|D"));
		assertEquals("E1A is in the Exception List", mutTextProcess.isMutOkay("E|1|A"));
		assertEquals("Blosum test failed : W ==> C", mutTextProcess.isMutOkay("W|58|C"));
	}

	@Test
	public void orgRules() {
		// Val600 follows "for" and matches mutant V, so A and V swap; when the input is already
		// V|600|A, nothing changes.
		assertEquals("V|600|A", org2mutProcess.orgToMutProcess("Ala for Val600", "A|600|V"));
		assertEquals("V|600|A", org2mutProcess.orgToMutProcess("Ala for Val600", "V|600|A"));
		assertEquals("G|-35|A", org2mutProcess.orgToMutProcess("c.-35G>A", "G|35|A"));
		// Here "-" follows a letter, so it is a joiner and the position gets no mark.
		assertEquals("R|175|H", org2mutProcess.orgToMutProcess("Arg-175-His", "R|175|H"));
		assertEquals("t47d is in the Exception List", orgTextProcess.isOrgOkay("t47d"));
		assertEquals("^OKAY^", orgTextProcess.isOrgOkay("V600E"));
	}
}
