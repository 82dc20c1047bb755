package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class TaskRunnerTest {

	@Test
	public void runnerCapturesTheStepsErrorAndClearsItOnTheNextRun() {
		TaskRunner runner = new TaskRunner();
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
		runner.run();
		assertFalse(runner.hasError());
		assertNull(runner.getErrorMessage());
	}

	@Test
	public void positionedExceptionNamesMessagePositionAndCause() throws Exception {
		TokenReader reader = new TokenReader();
		reader.open(new ByteArrayInputStream("<a><b></a>".getBytes()), null);
		try {
			while (reader.nextEvent() != 1) {
			}
			fail("malformed XML was read");
		} catch (PositionedException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Malformed XML (position:"));
			assertTrue(e.getMessage(), e.getMessage().contains("@1:"));
			assertTrue(e.getMessage(), e.getMessage().contains(") caused by: org.xmlpull.v1.XmlPullParserException"));
			assertNotNull(e.cause);
		}
		assertEquals("", new PositionedException(null, null, null).getMessage());
		assertEquals("bad ", new PositionedException("bad", null, null).getMessage());
	}
}
