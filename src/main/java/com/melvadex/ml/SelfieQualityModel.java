/*
 * Wraps a TensorFlow Lite model loaded from selfie_quality_model.tflite for single-tensor
 * inference. A factory builds the instance with default or caller-supplied options. process feeds
 * input tensor 0 and returns an Outputs holding output tensor 0 as a FLOAT32 TensorBuffer. Each
 * process call allocates fresh Outputs, so earlier results are not overwritten. close releases the
 * Model, so inference calls belong before it.
 */
package com.melvadex.ml;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.support.metadata.MetadataExtractor;
import org.tensorflow.lite.support.model.Model;
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer;

public final class SelfieQualityModel {
  private final Model model;

  private SelfieQualityModel(Context context, Model.Options options)
      throws IOException {
    this.model = Model.createModel(context, "selfie_quality_model.tflite", options);
    ByteBuffer byteModel = model.getData();
    // Parses the model's metadata; the extractor itself is not kept.
    new MetadataExtractor(byteModel);
  }

  /**
   * Creates the model instance with the default options.
   */
  public static SelfieQualityModel newInstance(Context context) throws IOException {
    return new SelfieQualityModel(context, new Model.Options.Builder().build());
  }

  public static SelfieQualityModel newInstance(Context context,
      Model.Options options) throws IOException {
    return new SelfieQualityModel(context, options);
  }

  public SelfieQualityModel.Outputs process(TensorBuffer serving_defaultInputFeature0) {
    Outputs outputs = new Outputs(this.model);
    // The single-element array maps the input buffer to input tensor 0, and the outputs map routes
    // results into outputFeature0.
    this.model.run(new Object[]{serving_defaultInputFeature0.getBuffer()}, outputs.getBuffer());
    return outputs;
  }

  /**
   * Releases internal resources used by the model.
   */
  public void close() {
    this.model.close();
  }

  /**
   * Outputs for {@link SelfieQualityModel}.
   */
  public class Outputs {
    private TensorBuffer outputFeature0;

    private Outputs(Model model) {
      // The shape is read from the model's output tensor 0, so the buffer matches whatever size
      // the model declares.
      outputFeature0 = TensorBuffer.createFixedSize(model.getOutputTensorShape(0), DataType.FLOAT32);
    }

    public TensorBuffer getOutputFeature0AsTensorBuffer() {
      return this.outputFeature0;
    }

    private Map<Integer, Object> getBuffer() {
      Map<Integer, Object> outputs = new HashMap<>();
      outputs.put(0, outputFeature0.getBuffer());
      return outputs;
    }
  }
}
