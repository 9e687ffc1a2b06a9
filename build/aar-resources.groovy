// Unpacks every AAR dependency (classes onto the class paths, res/ for aapt), then runs Debian's
// aapt over the app's resources and the AARs' resources, and adds aapt's R sources to the build.
import java.util.zip.ZipFile

def unzip(File zip, File dest, boolean overwrite = true) {
    new ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            if (!overwrite && out.exists()) return
            out.parentFile.mkdirs()
            out.withOutputStream { os -> os << z.getInputStream(e) }
        }
    }
}
def target = new File(project.build.directory)
def aarDir = new File(target, 'aars')
def classes = new File(project.build.outputDirectory)
def gen = new File(target, 'generated-sources/r')
aarDir.mkdirs(); classes.mkdirs(); gen.mkdirs()

// Debian's aapt (v1) rejects a few constructs of newer AARs: rewrite them in the unpacked copy
def patchForAaptV1(File res) {
    if (!res.exists()) return
    res.eachFileRecurse { f ->
        if (!f.name.endsWith('.xml')) return
        def t = f.getText('UTF-8'), o = t
        if (f.parentFile.name.startsWith('values')) {
            t = t.replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
            t = t.replaceAll(/<attr format="[^"]*" name="(android:[^"]+)"/, '<attr name="$1"')
            t = t.replaceAll(/<attr name="(android:[^"]+)" format="[^"]*"/, '<attr name="$1"')
            t = t.replaceAll(/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/, '<item type="dimen" format="fraction" name="$1">$2</item>')
        } else if (f.parentFile.name.startsWith('layout')) {
            t = t.replaceAll(/"@id\//, '"@+id/')
        }
        if (t != o) f.write(t, 'UTF-8')
    }
}

def resDirs = []
def packages = [] as LinkedHashSet
project.artifacts.findAll { it.type == 'aar' }.sort { it.artifactId }.each { a ->
    def dir = new File(aarDir, "${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) {
        unzip(a.file, dir)
        patchForAaptV1(new File(dir, 'res'))
    }
    def jar = new File(dir, 'classes.jar')
    if (jar.exists()) unzip(jar, classes, false)
    def libs = new File(dir, 'libs')
    if (libs.exists()) libs.eachFileMatch(~/.*\.jar/) { unzip(it, classes, false) }
    def res = new File(dir, 'res')
    def rtxt = new File(dir, 'R.txt')
    if (res.exists() && res.list().length > 0) resDirs << res
    if (rtxt.exists() && rtxt.length() > 0) {
        def m = new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/
        if (m.find()) packages << m.group(1)
    }
}
project.properties.getProperty('r.packages').split(':').each { packages << it }

def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', "${project.basedir}/src/main/AndroidManifest.xml",
           '-S', "${project.basedir}/src/main/res"]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(project.basedir, 'src/main/assets')
if (assets.exists()) cmd += ['-A', assets.path]
cmd += ['-I', project.properties.getProperty('framework.res'),
        '--extra-packages', packages.join(':'),
        '-J', gen.path, '-F', new File(target, 'resources.ap_').path]
def proc = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
proc.consumeProcessOutput(out, err)
if (proc.waitFor() != 0) {
    throw new RuntimeException("aapt failed:\n${err}\n${out}")
}
project.addCompileSourceRoot(gen.path)
