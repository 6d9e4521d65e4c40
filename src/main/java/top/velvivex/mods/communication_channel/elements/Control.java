/*
 * Holds a request's type string and its array of commands, read through getters.
 */
package top.velvivex.mods.communication_channel.elements;

public class Control {
    private String type;
    private String[] commands;

    public String getType() {
        return type;
    }

    public String[] getCommands() {
        return commands;
    }
}
