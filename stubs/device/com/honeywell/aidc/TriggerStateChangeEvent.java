// Stand-in for the Honeywell AIDC SDK's TriggerStateChangeEvent: true while the trigger is pressed.
package com.honeywell.aidc;

public final class TriggerStateChangeEvent {
    private final boolean state;

    public TriggerStateChangeEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
