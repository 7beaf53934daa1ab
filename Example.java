/*
 * Starts a metronome through its no-argument start method.
 */
import metronome.Metronome;

public class Example {
	public static void main(String[] args) {
		new Metronome().start();
	}
}
