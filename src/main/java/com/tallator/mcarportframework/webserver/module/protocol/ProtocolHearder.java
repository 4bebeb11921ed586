/*
 * Plain data holder for the envelope header, with a getter and setter per field that store values
 * as given and check nothing. A null token or dateTime is kept as null, and the stated date format
 * is not enforced here.
 */
package com.tallator.mcarportframework.webserver.module.protocol;

/**
 * Outer header of every envelope: message type, session token, sequence number, send time
 * ("yyyy-MM-dd HH:mm:ss") and source.
 */
public class ProtocolHearder {
    /**
     * A primitive long, so a header whose sequence is never set carries 0.
     */
    private long sequence;
    private int type;
    private String token;
    /**
     * Kept as text; nothing in this class parses or formats it.
     */
    private String dateTime;
    private int source;

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }
}
