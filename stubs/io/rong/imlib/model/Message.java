// Stand-in for the chat SDK (io.rong.imlib), not served here: one received message wrapping its content.
package io.rong.imlib.model;

public class Message {
    private final MessageContent content;

    public Message(MessageContent content) { this.content = content; }
    public MessageContent getContent() { return content; }
}
