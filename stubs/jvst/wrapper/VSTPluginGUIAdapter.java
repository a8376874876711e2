/*
 * Stand-in for jVSTwRapper's jvst.wrapper.VSTPluginGUIAdapter: the editor's Swing window, which
 * keeps the plugin it edits. It holds only the members the editor calls.
 */
package jvst.wrapper;

import javax.swing.JFrame;

import jvst.wrapper.gui.VSTPluginGUIRunner;

public class VSTPluginGUIAdapter extends JFrame
{
  protected VSTPluginAdapter plugin;


  public VSTPluginGUIAdapter(VSTPluginGUIRunner runner, VSTPluginAdapter plugin)
  {
    this.plugin = plugin;
  }

  public static void log(String line)
  {
    VSTPluginAdapter.log(line);
  }
}
