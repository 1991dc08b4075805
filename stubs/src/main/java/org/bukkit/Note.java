// Stand-in for the Bukkit API.
package org.bukkit;

public class Note {
  public enum Tone {
    C
  }

  private final int octave;
  private final Tone tone;

  private Note(int octave, Tone tone) {
    this.octave = octave;
    this.tone = tone;
  }

  // The octave of a flat note is 0 or 1.
  public static Note flat(int octave, Tone tone) {
    if (octave < 0 || octave > 1) {
      throw new IllegalArgumentException("Octave must be 0 or 1, not " + octave);
    }
    return new Note(octave, tone);
  }

  @Override
  public String toString() {
    return tone + " flat, octave " + octave;
  }
}
