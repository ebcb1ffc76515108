package contract;

/**
 * The learning path's contract; the home page declares it and calls none of it.
 */
public interface LearningPathContract {
}
