import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Build step run by Maven (generate-sources): unpacks the classes of the AAR libraries onto the class
 * path and runs aapt once over the app's resources and theirs, giving the R classes and resources.ap_.
 * Arguments: project folder, build folder, framework-res.apk.
 */
public class AndroidPrep {

	public static void main(String[] args) throws Exception {
		Path base = Path.of(args[0]);
		Path target = Path.of(args[1]);
		List<String> packages = new ArrayList<>();
		// -f overwrites old output, -m puts R sources in package folders under -J, and
		// --auto-add-overlay lets a later -S folder add resources that earlier ones lack; the
		// app's own res is always the first -S.
		List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
				"-M", base.resolve("src/main/AndroidManifest.xml").toString(),
				"-S", base.resolve("src/main/res").toString()));
		// list sorts the AARs, so the -S order and the --extra-packages order stay the same from
		// run to run.
		for (Path aar : list(target.resolve("aars/main"))) {
			String name = aar.getFileName().toString().replace(".aar", "");
			Path res = target.resolve("aar-res").resolve(name);
			unpack(aar, target.resolve("classes"), res);
			// Only the first package="..." in the copied manifest counts; a manifest without one
			// adds no extra package, but its res folder is still passed.
			Matcher m = Pattern.compile("package=\"([^\"]+)\"")
					.matcher(Files.readString(res.resolve("AndroidManifest.xml")));
			if (m.find()) {
				packages.add(m.group(1));
			}
			// A library without a res folder adds no -S, so aapt is only given folders that exist.
			if (Files.isDirectory(res.resolve("res"))) {
				command.addAll(List.of("-S", res.resolve("res").toString()));
			}
		}
		for (Path aar : list(target.resolve("aars/test"))) {
			// All test AARs share aar-res/test, so each manifest copied there replaces the one
			// before it.
			unpack(aar, target.resolve("test-classes"), target.resolve("aar-res/test"));
		}
		// Package names are joined with ':'; with no main AARs the value is an empty string.
		command.addAll(List.of("-I", args[2], "-J", target.resolve("generated-sources/r").toString(),
				"--extra-packages", String.join(":", packages),
				"-F", target.resolve("resources.ap_").toString()));
		// The -J folder is created before aapt runs, so R sources have somewhere to go.
		Files.createDirectories(target.resolve("generated-sources/r"));
		// inheritIO sends aapt's output to the build log, and waitFor blocks until aapt exits.
		int code = new ProcessBuilder(command).inheritIO().start().waitFor();
		if (code != 0) {
			throw new IllegalStateException("aapt failed: " + code);
		}
	}

	/**
	 * A missing folder gives an empty list, so a project without AARs of one kind still builds.
	 */
	private static List<Path> list(Path dir) throws IOException {
		if (!Files.isDirectory(dir)) {
			return List.of();
		}
		try (Stream<Path> s = Files.list(dir)) {
			return s.filter(p -> p.toString().endsWith(".aar")).sorted().toList();
		}
	}

	/** Classes of classes.jar and libs/*.jar go to classes; the manifest and res/ go to res. */
	private static void unpack(Path aar, Path classes, Path res) throws IOException {
		// Entries are read in stream order; nested jars are read straight from this stream without
		// being written to disk.
		try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(aar))) {
			for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
				String n = e.getName();
				// Every jar's classes land in one folder, so a class name that appears in two jars
				// keeps the copy read last.
				if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
					unpackClasses(zip, classes);
				} else if (!e.isDirectory() && (n.equals("AndroidManifest.xml") || n.startsWith("res/"))) {
					// Directory entries are skipped, because copy makes parent folders itself.
					copy(zip, res.resolve(n));
				}
			}
		}
	}

	/**
	 * The inner stream is never closed, since closing it would close the AAR stream the caller is
	 * still looping over; non-class entries of the jar are dropped.
	 */
	private static void unpackClasses(InputStream jar, Path classes) throws IOException {
		ZipInputStream zip = new ZipInputStream(jar);
		for (ZipEntry e; (e = zip.getNextEntry()) != null;) {
			if (e.getName().endsWith(".class")) {
				copy(zip, classes.resolve(e.getName()));
			}
		}
	}

	/**
	 * Parents are created first; REPLACE_EXISTING lets reruns overwrite earlier output, and
	 * reading a ZipInputStream copies only its current entry.
	 */
	private static void copy(InputStream in, Path to) throws IOException {
		Files.createDirectories(to.getParent());
		Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
	}
}
