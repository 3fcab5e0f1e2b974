/*
 * Checks the voting chain logic by calling VoteChain and its block types directly and inspecting
 * the lists they change. The demo test captures standard output and parses it as a stream of JSON
 * values. The other tests build small chains by hand and check ballot routing, election-start
 * blocks, link validation and hash inputs.
 */
package blockchain;

import com.google.gson.JsonArray;
import com.google.gson.JsonStreamParser;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class VoteChainTest {

    @Test
    public void demoPrintsVoterChainAldenChainAndTally() {
        // The real stream is kept so the finally block can restore it even if main throws, leaving
        // later tests printing normally.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer));
        try {
            VoteChain.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // The captured text holds consecutive JSON values: the voter chain array, the Alden
        // candidate chain array, then a bare number, and nothing after.
        JsonStreamParser parser = new JsonStreamParser(buffer.toString());
        JsonArray voter = parser.next().getAsJsonArray();
        JsonArray alden = parser.next().getAsJsonArray();
        // The voter chain has five blocks, and the last one has the id "New Election".
        assertEquals(5, voter.size());
        assertEquals("New Election", voter.get(4).getAsJsonObject().get("id").getAsString());
        assertEquals(2, alden.size());
        assertEquals("Alden", alden.get(0).getAsJsonObject().get("id").getAsString());
        // The third value is the tally, expected to be 1.
        assertEquals(1, parser.next().getAsInt());
        assertFalse(parser.hasNext());
    }

    /**
     * List.of is immutable, so each chain is copied into an ArrayList because tallyVote appends to
     * it. Index 0 holds "A" and index 1 holds "B".
     */
    private static ArrayList<ArrayList<candidateBlock>> twoCandidates() {
        ArrayList<ArrayList<candidateBlock>> candidates = new ArrayList<>();
        candidates.add(new ArrayList<>(List.of(new candidateBlock(0, "A", "0"))));
        candidates.add(new ArrayList<>(List.of(new candidateBlock(1, "B", "0"))));
        return candidates;
    }

    @Test
    public void tallyVoteAddsLinkedBlockToChosenCandidate() {
        ArrayList<ArrayList<candidateBlock>> candidates = twoCandidates();
        Block vote = new Block(1, "v", "p");
        assertTrue(VoteChain.tallyVote(candidates, vote));
        assertEquals(2, candidates.get(1).size());
        candidateBlock added = candidates.get(1).get(1);
        // The appended candidate block links to the vote block's hash, not to the previous
        // candidate block.
        assertEquals(vote.hash, added.prevHash);
        assertEquals(1, added.getTally());
        assertEquals(1, candidates.get(0).size());
        assertEquals(0, candidates.get(0).get(0).getTally());
        // Building an unrelated candidateBlock must leave the existing block's tally at 1.
        new candidateBlock(2, "C", "0");
        assertEquals(1, added.getTally());
    }

    @Test
    public void tallyVoteRejectsBallotsOutsideCandidates() {
        ArrayList<ArrayList<candidateBlock>> candidates = twoCandidates();
        // With two candidates, valid ballots are 0 and 1. Here -1 and 2 are both rejected, and
        // neither chain grows.
        assertFalse(VoteChain.tallyVote(candidates, new Block(-1, "v", "p")));
        assertFalse(VoteChain.tallyVote(candidates, new Block(2, "v", "p")));
        assertEquals(1, candidates.get(0).size());
        assertEquals(1, candidates.get(1).size());
    }

    @Test
    public void startElectionAppendsLinkedBlockToEveryChain() {
        ArrayList<ArrayList<Block>> users = new ArrayList<>();
        users.add(new ArrayList<>(List.of(new Block(0, "a", "0"))));
        users.add(new ArrayList<>(List.of(new Block(1, "b", "0"))));
        // Tail hashes are recorded first so each new block's prevHash can be compared with its own
        // chain's former last block.
        List<String> lastHashes = List.of(users.get(0).get(0).hash, users.get(1).get(0).hash);
        assertTrue(VoteChain.startElection(users));
        for (int i = 0; i < users.size(); i++) {
            Block last = users.get(i).get(1);
            assertEquals(-1, last.getBallot());
            assertEquals(lastHashes.get(i), last.prevHash);
        }
    }

    @Test
    public void checkChainFollowsStoredLinks() {
        VoteChain voteChain = new VoteChain();
        ArrayList<Block> chain = new ArrayList<>();
        // An empty chain counts as valid.
        assertTrue(voteChain.checkChain(chain));
        chain.add(new Block(0, "a", "0"));
        chain.add(new Block(1, "b", chain.get(0).hash));
        chain.add(new Block(2, "c", chain.get(1).hash));
        assertTrue(voteChain.checkChain(chain));
        // prevHash is a writable field. Overwriting it breaks the link to block 1's hash, so the
        // check fails.
        chain.get(2).prevHash = "x";
        assertFalse(voteChain.checkChain(chain));
    }

    @Test
    public void blockHashIsSha256OfPrevHashAndId() {
        // SHA-256("abc"), the standard test vector.
        String abc = "ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad";
        // The hash covers prevHash followed by the id ("a" + "bc" = "abc"). Ballots 0 and 7 give
        // the same hash, so the ballot is not hashed.
        assertEquals(abc, new Block(0, "bc", "a").hash);
        assertEquals(abc, new Block(7, "bc", "a").hash);
    }
}
