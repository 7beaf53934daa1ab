/*
 * Repeats a task on one shared Timer every beat, starting at once, and cancels the timer after an
 * optional duration; the default task prints elapsed seconds per tick.
 */
package metronome;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class Metronome {
	private final Timer timer = new Timer();
	private static int DEF_BPM = 125;
	private static long DEF_DURATION = 1;
	private static class DefaultAction extends TimerTask {
		private long startTime = -1;
		public void run() {
			if (startTime < 0) {
				startTime = System.nanoTime();
				System.out.format("[TICK] %f s%n", 0.0);
			} else {
				System.out.format("[TICK] %f s%n", 
					TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTime)/1000.0);
			}
		}
	}
	
	public void start() {
		start(DEF_BPM, DEF_DURATION, new DefaultAction());
	}
	public void start(TimerTask task) {
		start(DEF_BPM, DEF_DURATION, task);
	}
	// dur is in minutes; a value of 0 or less keeps the metronome running
	public void start(int bpm, long dur, TimerTask task) {
		// Integer division: 125 bpm gives 480 ms; bpm 0 throws.
		long beat = 60000 / bpm;
		timer.schedule(task, 0, beat);
		if (dur > 0) {
			timer.schedule(new TimerTask() {
				public void run() {
					// Cancelling stops the beat task too, and this Metronome cannot be started
					// again.
					timer.cancel();
				}
			}, dur * 60 * 1000);
		}
	}
}
