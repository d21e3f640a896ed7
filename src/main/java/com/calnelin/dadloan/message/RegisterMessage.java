package com.calnelin.dadloan.message;

/**
 * EventBus event posted after a successful registration.
 */
public class RegisterMessage {
    /**
     * Set only in the constructor; there is no setter.
     */
    private boolean registered;

    public RegisterMessage(boolean registered) {
        this.registered = registered;
    }

    public boolean isRegistered() {
        return registered;
    }
}
