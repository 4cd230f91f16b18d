package app.base;

/**
 * Turns int and float values into label text.
 */
public interface LabelFormatter {

  /**
   * Returns a formatted string for the given value.
   */
  String formatInt(int value);


  /**
   * Returns a formatted string for the given value.
   */
  String formatFloat(float value);
}
