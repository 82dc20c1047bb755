/*
 * Checks that TaskRunner keeps the error of the last step it ran and clears it when the next run
 * succeeds.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class TaskRunnerTest {

	@Test
	public void runnerCapturesTheStepsErrorAndClearsItOnTheNextRun() {
		TaskRunner runner = new TaskRunner();
		// With no task set, run leaves no error.
		runner.run();
		assertFalse(runner.hasError());
		runner.setTask(new Step() {
			public void execute() throws Exception {
				throw new Exception("Request error [down]");
			}
		});
		runner.run();
		assertTrue(runner.hasError());
		assertEquals("Request error [down]", runner.getErrorMessage());
		runner.setTask(new Step() {
			public void execute() {
			}
		});
		// A successful run clears both the flag and the message.
		runner.run();
		assertFalse(runner.hasError());
		assertNull(runner.getErrorMessage());
	}
}
