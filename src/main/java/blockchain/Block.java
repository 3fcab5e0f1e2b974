/*
 * Holds one ballot and its link to the previous block; the hash is fixed when the block is built.
 */
package blockchain;

import java.util.Date;

public class Block {
    private long timeStamp;
    public String hash;
    public String prevHash;
    private int ballot;
    private String id;

    public Block(int ballot, String id, String prevHash) {
        this.prevHash = prevHash;
        this.ballot = ballot;
        this.id = id;
        this.timeStamp = new Date().getTime();
        this.hash = makeHash();
    }

    public int getBallot() {
        return ballot;
    }

    public String makeHash() {
        // Only prevHash and id feed the hash; ballot and timeStamp do not.
        return shaGen.makeSha(prevHash + id);
    }

}
