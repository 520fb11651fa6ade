package card.trefa;

/** The shared static store under its other name: every GameState member is GameUtil's. */
public class GameState extends GameUtil {
}
