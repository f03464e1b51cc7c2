// Stand-in for the chat SDK (io.rong.imlib), not served here: base type of a message's payload.
package io.rong.imlib.model;

/**
 * Unlike the Rong SDK's MessageContent, this asks subclasses for no encode() of their own.
 */
public abstract class MessageContent {
}
