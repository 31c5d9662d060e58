package coroutine;

import kotlin.coroutines.Continuation;

/**
 * The continuation a suspending call resumes when it cannot finish at once.
 */
public interface ResumeHandle extends Continuation {
}
