package ralrotro.toolkit;

import java.util.Hashtable;

/**
 * Reads command line arguments of the form <code>-name value1 value2 ...</code>, e.g.
 * <code>-size 800 600 -lang en</code>. Each argument name has to be declared with the number of
 * values it takes before the arguments are read.
 */
public class CommandLine {

  // number of values of each valid argument, by name
  private Hashtable validArguments = new Hashtable();

  // the values of each argument read, by name
  private Hashtable arguments = new Hashtable();

  public void addValidArgument(String name, int valueCount) {
    validArguments.put(name, Integer.valueOf(valueCount));
  }

  /**
   * Throws an IllegalArgumentException for an argument that was not declared valid, for a value
   * without an argument, and for an argument with too few values.
   */
  public void readArguments(String[] args) {
    int i = 0;
    while (i < args.length) {
      // A token without a leading dash where a name is expected is refused, as is an undeclared
      // name.
      String name = args[i].startsWith("-") ? args[i].substring(1) : null;
      if (name == null || !validArguments.containsKey(name))
        throw new IllegalArgumentException("Unknown argument: " + args[i]);
      int valueCount = ((Integer) validArguments.get(name)).intValue();
      // For example, "-size 800 600" at i = 0 with two values: i + 2 = 2 is below length 3, so
      // both values exist.
      if (i + valueCount >= args.length)
        throw new IllegalArgumentException("Too few values for argument: " + args[i]);
      String[] values = new String[valueCount];
      System.arraycopy(args, i + 1, values, 0, valueCount);
      // An argument given twice keeps the values of its last occurrence.
      arguments.put(name, values);
      // Skips the name and its values.
      i += valueCount + 1;
    }
  }

  public boolean hasArgument(String name) {
    return arguments.containsKey(name);
  }

  public String getValue(String name, int index) {
    // An argument that was not read gives a NullPointerException, and a bad index an
    // ArrayIndexOutOfBoundsException.
    return ((String[]) arguments.get(name))[index];
  }
}
