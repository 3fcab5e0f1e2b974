/*
 * Runs a small voting demo where each user is a chain of Blocks and each candidate a chain of
 * candidateBlocks. tallyVote copies a user's ballot onto the candidate chain at the ballot's
 * index, and startElection appends a ballot -1 block to each user chain. Both static lists are
 * shared by every method.
 */
package blockchain;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Objects;

public class VoteChain {

    public static ArrayList<ArrayList<Block>> users = new ArrayList<ArrayList<Block>>();
    public static ArrayList<ArrayList<candidateBlock>> candidates = new ArrayList<ArrayList<candidateBlock>>();

    public static void main(String[] args) {
        // A candidate's list index must match its ballot, since tallyVote finds chains by ballot.
        candidates.add(new ArrayList<candidateBlock>());
        candidates.get(0).add(new candidateBlock(0, "Alden", "0"));

        candidates.add(new ArrayList<candidateBlock>());
        candidates.get(1).add(new candidateBlock(1, "Brisco", "0"));

        candidates.add(new ArrayList<candidateBlock>());
        candidates.get(2).add(new candidateBlock(2, "Corvel", "0"));

        users.add(new ArrayList<Block>());

        users.get(0).add(new Block(-1, "Block 1", "0"));
        // Ballot -1 is out of range, so nothing is added here.
        tallyVote(candidates, users.get(0).get(0));

        users.get(0).add(new Block(0, "Block 2", users.get(0).get(users.get(0).size() - 1).hash));
        tallyVote(candidates, users.get(0).get(1));

        users.get(0).add(new Block(1, "Block 3", users.get(0).get(users.get(0).size() - 1).hash));

        users.get(0).add(new Block(2, "Block 4", users.get(0).get(users.get(0).size() - 1).hash));

        startElection(users);

        String json = new GsonBuilder().setPrettyPrinting().create().toJson(users.get(0));
        System.out.println(json);

        String json2 = new GsonBuilder().setPrettyPrinting().create().toJson(candidates.get(0));
        System.out.println(json2);

        System.out.println(candidates.get(0).get(candidates.get(0).size() - 1).getTally());

    }

    /**
     * An empty or one-block chain returns true, as the loop never runs.
     */
    public boolean checkChain(ArrayList<Block> chain) {
        for (int i = 0; i < chain.size() - 1; i++) {
            if (!Objects.equals(chain.get(i).hash, chain.get(i+1).prevHash)) {
                return false;
            }
        }
        return true;
    }

    // Adds a block to the chosen candidate's chain; ballots outside the candidate range are not counted.
    public static boolean tallyVote(ArrayList<ArrayList<candidateBlock>> candidates, Block user) {
        // With three candidates, ballots 0 to 2 pass and 3 or -1 return false.
        if (user.getBallot() > candidates.size() - 1 || user.getBallot() < 0) {
            return false;
        }
        // The user's hash becomes prevHash here, so unless it is "0" the shared count for this
        // ballot rises by one.
        candidates.get(user.getBallot()).add(new candidateBlock(user.getBallot(), user.prevHash, user.hash));
        return true;

    }

    public static boolean startElection(ArrayList<ArrayList<Block>> users) {
        for (ArrayList<Block> user : users) {
            // Each user chain needs at least one block, or get(size - 1) throws.
            user.add(new Block(-1, "New Election", user.get(user.size() - 1).hash));
        }
        return true;
    }
}
