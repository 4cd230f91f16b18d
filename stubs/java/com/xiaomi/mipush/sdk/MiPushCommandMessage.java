// Stand-in for the Xiaomi Mi Push SDK (com.xiaomi.mipush), which no registry here serves: only the
// members the app calls. There is no Mi push service on this machine, so no token ever arrives.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

/** The result of a command such as "register": code 0 is success, the token is the first argument. */
public class MiPushCommandMessage implements Serializable {
    private String command;
    private long resultCode;
    private List<String> commandArguments;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public long getResultCode() {
        return resultCode;
    }

    public void setResultCode(long resultCode) {
        this.resultCode = resultCode;
    }

    public List<String> getCommandArguments() {
        return commandArguments;
    }

    public void setCommandArguments(List<String> commandArguments) {
        this.commandArguments = commandArguments;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + ", arguments=" + commandArguments + "}";
    }
}
