package EldaTec;

/** State of the connection that packets are read and written in; version negotiation needs none of it. */
class PacketContext {
}
