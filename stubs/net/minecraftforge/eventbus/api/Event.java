// Stand-in for Forge's Event: the base of every posted event, with cancel flag and result.
package net.minecraftforge.eventbus.api;

public class Event {
    public enum Result { DENY, DEFAULT }
    private boolean canceled;
    private Result result = Result.DEFAULT;

    public Event() {}
    public void setCanceled(boolean cancel) { canceled = cancel; }
    public boolean isCanceled() { return canceled; }
    public void setResult(Result value) { result = value; }
    public Result getResult() { return result; }
}
