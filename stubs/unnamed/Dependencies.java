// Stand-in for Play Billing's client dependencies: the in-process store needs none.
package unnamed;

public class Dependencies {
}
