package belvinex.categoryappwall.MMSDK.model;

/**
 * The answer to a click report. Nothing reads it, so it holds no fields.
 */
public class CheckSuccess {
}
