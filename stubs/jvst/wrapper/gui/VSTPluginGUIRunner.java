/*
 * Stand-in for jVSTwRapper's jvst.wrapper.gui.VSTPluginGUIRunner, which the host hands to the
 * editor's constructor. The project calls nothing on it.
 */
package jvst.wrapper.gui;

public class VSTPluginGUIRunner
{
}
