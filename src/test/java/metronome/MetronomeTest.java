/*
 * Tests Metronome's start overloads: tick lines printed to a captured System.out, a task run on
 * each beat and counted by a latch, the spacing between beats, and an exception for a zero first
 * argument.
 */
package metronome;

import static org.junit.Assert.assertTrue;

import java.io.*;
import java.util.TimerTask;
import java.util.concurrent.*;
import org.junit.Test;

public class MetronomeTest {
	/**
	 * Wraps a latch so that each run of the task counts it down once.
	 */
	private static TimerTask countDown(CountDownLatch beats) {
		return new TimerTask() {
			public void run() {
				beats.countDown();
			}
		};
	}

	@Test
	public void startPrintsTicks() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		new Metronome().start();
		// Polls up to 100 times, 100 ms apart, until a second [TICK] appears past index 0.
		for (int i = 0; i < 100 && buf.toString().lastIndexOf("[TICK]") < 1; i++)
			Thread.sleep(100);
		new Metronome().start();
		// Restores the saved stream so that later output is no longer captured.
		System.setOut(out);
		assertTrue(buf.toString().startsWith("[TICK] 0.000000 s"));
		assertTrue(buf.toString().lastIndexOf("[TICK]") > 0);
	}

	@Test
	public void startRunsTaskOnEveryBeat() throws Exception {
		CountDownLatch beats = new CountDownLatch(3);
		new Metronome().start(countDown(beats));
		assertTrue(beats.await(10, TimeUnit.SECONDS));
	}

	@Test
	public void startKeepsCallersTempo() throws Exception {
		CountDownLatch beats = new CountDownLatch(2);
		long start = System.currentTimeMillis();
		new Metronome().start(100, 0, countDown(beats));
		assertTrue(beats.await(10, TimeUnit.SECONDS));
		// The latch needs two beats, and they must take at least 600 ms.
		assertTrue(System.currentTimeMillis() - start >= 600);
	}

	@Test(expected = ArithmeticException.class)
	public void zeroBpmThrows() {
		new Metronome().start(0, 1, null);
	}
}
