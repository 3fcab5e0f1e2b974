package blockchain;

import java.util.HashMap;

public class candidateBlock extends Block{

    /**
     * Counts per candidate, keyed by the candidate's ballot index.
     */
    private static final HashMap<Integer, Integer> tally = new HashMap<>();

    public candidateBlock(int ballot, String id, String prevHash) {
        super(ballot, id, prevHash);
        // A "0" previous hash marks the first block of a chain and resets the count.
        if (prevHash.equals("0")) {
            tally.put(ballot, 0);
        }
        else {
            tally.merge(ballot, 1, Integer::sum);
        }
    }

    public int getTally() {
        return tally.get(getBallot());
    }


}
