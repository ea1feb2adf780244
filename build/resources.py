#!/usr/bin/env python3
"""Android steps of the Maven build (Maven alone cannot read AARs nor compile resources).

Unpacks each AAR that maven-dependency-plugin copied (classes into target/classes, or into
target/test-classes for the test AARs), compiles src/main/res and the AARs' resources with
Debian's aapt into target/resources.ap_, writes each library's R class from the final ids
(the app's own R.java is the committed one, pinned by res/values/public.xml), and tells
Robolectric where the compiled resources are.
"""
import glob
import io
import os
import re
import subprocess
import zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(ROOT, "src/main/AndroidManifest.xml")
PACKAGE = "apptv.meganettv.iptvmeganet"


def unpack(aar, classes_dir):
    """Extracts an AAR; its classes.jar and libs/*.jar go into classes_dir."""
    dest = os.path.join(TARGET, "aar", os.path.basename(aar)[:-4])
    with zipfile.ZipFile(aar) as archive:
        archive.extractall(dest)
        for name in archive.namelist():
            if name == "classes.jar" or (name.startswith("libs/") and name.endswith(".jar")):
                with zipfile.ZipFile(io.BytesIO(archive.read(name))) as jar:
                    jar.extractall(classes_dir)
    return dest


def fix_values(res_dir):
    """Rewrites the AAPT2-only syntax that aapt 1 rejects."""
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        fixed = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", fixed)
        fixed = re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r"<attr \1", fixed)
        if fixed != text:
            open(path, "w", encoding="utf-8").write(fixed)


def declare_ids(res_dirs, gen_res):
    """Declares every id the layouts use, so forward @id/ references resolve."""
    ids = set()
    for res_dir in res_dirs:
        for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
            ids.update(re.findall(r'"@\+?id/(\w+)"', open(path, encoding="utf-8").read()))
    os.makedirs(os.path.join(gen_res, "values"), exist_ok=True)
    with open(os.path.join(gen_res, "values", "ids.xml"), "w", encoding="utf-8") as out:
        out.write("<resources>\n")
        out.writelines(f'  <item type="id" name="{name}"/>\n' for name in sorted(ids))
        out.write("</resources>\n")


def read_symbols(path):
    """Reads an R.txt into {(type, name): (java type, value)}."""
    symbols = {}
    for line in open(path, encoding="utf-8"):
        parts = line.split(None, 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_library_r(package, names, final, out_dir):
    classes = {}
    for kind, name in sorted(names):
        if (kind, name) in final:
            java_type, value = final[(kind, name)]
            classes.setdefault(kind, []).append(f"    public static {java_type} {name} = {value};")
    path = os.path.join(out_dir, *package.split("."), "R.java")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w", encoding="utf-8") as out:
        out.write(f"package {package};\n\npublic final class R {{\n")
        for kind, fields in classes.items():
            out.write(f"  public static final class {kind} {{\n" + "\n".join(fields) + "\n  }\n")
        out.write("}\n")


def main():
    classes_dir = os.path.join(TARGET, "classes")
    libraries = [unpack(aar, classes_dir) for aar in sorted(glob.glob(os.path.join(TARGET, "aars", "*.aar")))]
    for aar in glob.glob(os.path.join(TARGET, "test-aars", "*.aar")):
        unpack(aar, os.path.join(TARGET, "test-classes"))

    library_res = [os.path.join(lib, "res") for lib in libraries if os.path.isdir(os.path.join(lib, "res"))]
    for res_dir in library_res:
        fix_values(res_dir)
    app_res = os.path.join(ROOT, "src/main/res")
    gen_res = os.path.join(TARGET, "gen-res")
    declare_ids([app_res] + library_res, gen_res)

    aapt_out = os.path.join(TARGET, "aapt-gen")
    os.makedirs(aapt_out, exist_ok=True)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-M", MANIFEST, "-I", FRAMEWORK, "-S", app_res, "-S", gen_res]
    for res_dir in library_res:
        command += ["-S", res_dir]
    command += ["-J", aapt_out, "--output-text-symbols", aapt_out, "-F", os.path.join(TARGET, "resources.ap_")]
    subprocess.run(command, check=True)

    final = read_symbols(os.path.join(aapt_out, "R.txt"))
    packages = {}
    for lib in libraries:
        r_txt, manifest = os.path.join(lib, "R.txt"), os.path.join(lib, "AndroidManifest.xml")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) and os.path.isfile(manifest):
            package = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read()).group(1)
            packages.setdefault(package, set()).update(read_symbols(r_txt))
    for package, names in packages.items():
        write_library_r(package, names, final, os.path.join(TARGET, "generated-sources", "r"))

    assets = os.path.join(TARGET, "assets")
    os.makedirs(assets, exist_ok=True)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as out:
        out.write(f"android_resource_apk={os.path.join(TARGET, 'resources.ap_')}\n"
                  f"android_merged_manifest={MANIFEST}\n"
                  f"android_merged_assets={assets}\n"
                  f"android_custom_package={PACKAGE}\n")


if __name__ == "__main__":
    main()
