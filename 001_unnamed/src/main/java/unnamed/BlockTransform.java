package unnamed;

/**
 * One transform step over a block: BitsliceRound and StateMixer implement it.
 */
interface BlockTransform {
    void transform(byte[] in, byte[] out);
}
