package blockchain;

public class candidateBlock extends Block{

    /**
     * Static, so every candidate block, of any candidate, shares this one counter.
     */
    private static int tally;

    public candidateBlock(int ballot, String id, String prevHash) {
        super(ballot, id, prevHash);
        // A "0" previous hash marks the first block of a chain and resets the count.
        if (prevHash.equals("0")) {
            tally = 0;
        }
        else {
            tally++;
        }
    }

    public int getTally() {
        return tally;
    }


}
