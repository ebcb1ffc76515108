package contract;

/**
 * Marks the screens of the learning path.
 */
public interface LearningPathContract {
}
