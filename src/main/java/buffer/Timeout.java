package buffer;

/** What a {@link Source} returns from {@code timeout()}; this fragment gives it no deadline. */
public class Timeout {
}
