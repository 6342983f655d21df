/*
 * Checks divideMut.isTNTwithSpace accepts "W 58A" and rejects the spaced three-letter form "Arg 10
 * Thr".
 */
package Tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class divideMutTest {

	@Test
	public void isTNTwithSpace() {
		assertTrue(divideMut.isTNTwithSpace("W 58A"));
		assertFalse(divideMut.isTNTwithSpace("Arg 10 Thr"));
	}
}
