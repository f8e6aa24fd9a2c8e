// Stand-in for a library-internal pipeline step whose role R8 merged into ResultOnceListener.
package pipeline;

public class PipelineStep {
    public final PipelineStartStep start;
    public final int[] codes;

    public PipelineStep(PipelineStartStep start, int[] codes) {
        this.start = start;
        this.codes = codes;
    }
}
