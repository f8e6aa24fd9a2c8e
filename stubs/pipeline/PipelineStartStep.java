// Stand-in for a library-internal pipeline start step whose role R8 merged into ResultOnceListener.
package pipeline;

public class PipelineStartStep {
}
