/*
 * Stand-in for jVSTwRapper's jvst.wrapper.VSTPluginAdapter, which the VST host's native bridge
 * supplies at run time. It holds only the members the plugin and the stand-in host call.
 */
package jvst.wrapper;

public class VSTPluginAdapter
{
  public static final int CANDO_YES = 1;
  public static final int CANDO_NO = -1;

  private int numInputs;
  private int numOutputs;
  private boolean processReplacing;
  private int uniqueID;


  public VSTPluginAdapter(long wrapper)
  {
  }

  public void setNumInputs(int numInputs)
  {
    this.numInputs = numInputs;
  }

  public int getNumInputs()
  {
    return numInputs;
  }

  public void setNumOutputs(int numOutputs)
  {
    this.numOutputs = numOutputs;
  }

  public int getNumOutputs()
  {
    return numOutputs;
  }

  public void canProcessReplacing(boolean value)
  {
    processReplacing = value;
  }

  public void setUniqueID(int id)
  {
    uniqueID = id;
  }

  public static void log(String line)
  {
    System.out.println(line);
  }
}
