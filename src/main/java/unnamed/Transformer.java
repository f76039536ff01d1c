/*
 * A single-method function that maps one Input value to an Output.
 */
package unnamed;

public interface Transformer<Input, Output> {
    Output apply(Input input);
}
